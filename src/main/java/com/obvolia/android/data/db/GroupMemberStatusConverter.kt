/*
 * Converts GroupMember.Status to its ordinal for Room storage and rebuilds the status from that
 * integer on read.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.GroupMember

class GroupMemberStatusConverter {

    @TypeConverter
    fun toOrdinal(status: GroupMember.Status): Int = status.ordinal

    @TypeConverter
    fun fromOrdinal(ordinal: Int): GroupMember.Status = GroupMember.Status.values()[ordinal]

}
