/*
 * Persists GroupModel.Policy as its ordinal integer and maps the stored integer back to the policy
 * constant.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.GroupModel

class GroupPolicyConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): GroupModel.Policy {
        // A stored 0 becomes the first declared Policy and 1 becomes the second; an out-of-range
        // value throws.
        return GroupModel.Policy.values()[ordinal]
    }

    @TypeConverter
    fun toOrdinal(type: GroupModel.Policy): Int {
        return type.ordinal
    }
}
