/*
 * Stores OrganizationStatus as its ordinal integer and maps stored integers back to the constant
 * for Room.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.OrganizationStatus

class OrganizationStatusConverter {

    @TypeConverter
    fun toOrdinal(status: OrganizationStatus): Int = status.ordinal

    /**
     * A stored value outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    @TypeConverter
    fun fromOrdinal(ordinal: Int): OrganizationStatus = OrganizationStatus.values()[ordinal]
}
