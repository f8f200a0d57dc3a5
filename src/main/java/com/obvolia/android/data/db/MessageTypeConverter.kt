/*
 * Lets Room keep MessageType as its ordinal and rebuild the enum constant from the stored integer.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.MessageType

class MessageTypeConverter {

    @TypeConverter
    fun toOrdinal(messageType: MessageType): Int = messageType.ordinal

    /**
     * Decoding is positional, so the constants' declaration order must stay stable.
     */
    @TypeConverter
    fun fromOrdinal(ordinal: Int): MessageType = MessageType.values()[ordinal]
}
