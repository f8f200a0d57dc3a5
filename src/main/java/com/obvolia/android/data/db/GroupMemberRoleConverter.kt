/*
 * Converts GroupMember.Role to and from its ordinal, so Room can keep the role in an integer
 * column.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.GroupMember

class GroupMemberRoleConverter {

    @TypeConverter
    fun toOrdinal(role: GroupMember.Role): Int = role.ordinal

    @TypeConverter
    fun fromOrdinal(ordinal: Int): GroupMember.Role = GroupMember.Role.values()[ordinal]
}
