/*
 * Stores GroupModel.Tag as its ordinal and maps stored integers back to Tag constants for Room.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.GroupModel

class GroupTagConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): GroupModel.Tag {
        // The stored integer must be a valid position in values(), or the lookup throws.
        return GroupModel.Tag.values()[ordinal]
    }

    @TypeConverter
    fun toOrdinal(tag: GroupModel.Tag): Int {
        return tag.ordinal
    }
}
