/*
 * Stores ChatType as its ordinal in Room and maps the stored integer back to the enum constant.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.ChatType

class ChatTypeConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): ChatType {
        // The ordinal indexes the declaration order, so inserting or reordering constants shifts
        // the meaning of existing rows.
        return ChatType.values()[ordinal]
    }

    @TypeConverter
    fun toOrdinal(type: ChatType): Int {
        return type.ordinal
    }
}
