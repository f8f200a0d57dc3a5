/*
 * Persists UserStatus as its ordinal integer and maps stored integers back to the status.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.UserStatus

class UserStatusConverter {

    @TypeConverter
    fun toOrdinal(status: UserStatus): Int = status.ordinal

    /**
     * Lookup is by position, so the constant order must stay fixed.
     */
    @TypeConverter
    fun fromOrdinal(ordinal: Int): UserStatus = UserStatus.values()[ordinal]
}
