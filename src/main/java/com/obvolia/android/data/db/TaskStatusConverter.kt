package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.TaskStatus

class TaskStatusConverter {

    @TypeConverter
    fun toOrdinal(status: TaskStatus): Int = status.ordinal

    /**
     * Stored by ordinal; an out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    @TypeConverter
    fun fromOrdinal(ordinal: Int): TaskStatus = TaskStatus.values()[ordinal]

}
