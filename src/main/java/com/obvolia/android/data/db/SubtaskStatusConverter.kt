/*
 * Stores SubtaskStatus as its ordinal and rebuilds the status from the stored integer.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.SubtaskStatus

class SubtaskStatusConverter {

    @TypeConverter
    fun toOrdinal(status: SubtaskStatus): Int = status.ordinal

    /**
     * Reordering the constants changes how existing rows decode.
     */
    @TypeConverter
    fun fromOrdinal(ordinal: Int): SubtaskStatus = SubtaskStatus.values()[ordinal]

}
