/*
 * Persists GroupModel.Structure in Room as its ordinal and restores the constant from that
 * integer.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.GroupModel

class GroupStructureConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): GroupModel.Structure {
        // Reordering Structure constants changes how existing rows decode, because the lookup is
        // purely positional.
        return GroupModel.Structure.values()[ordinal]
    }

    @TypeConverter
    fun toOrdinal(structure: GroupModel.Structure): Int {
        return structure.ordinal
    }
}
