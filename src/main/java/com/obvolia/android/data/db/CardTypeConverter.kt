/*
 * Lets Room store a CardType column as its integer ordinal and turn that integer back into the
 * constant.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.CardType

class CardTypeConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): CardType {
        // If the enum constants are reordered, stored rows change meaning, and an out-of-range
        // integer throws ArrayIndexOutOfBoundsException.
        return CardType.values()[ordinal]
    }

    @TypeConverter
    fun toOrdinal(type: CardType): Int {
        return type.ordinal
    }

}
