/*
 * Converts SendState to an integer column for Room and back again.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.obvolia.android.models.db.SendState

class SendStateConverter {

    @TypeConverter
    fun toInt(state: SendState): Int {
        // Writes the enum's value property rather than its ordinal.
        return state.value
    }

    /**
     * Reads the stored integer as a position in values(), so it selects the constant declared at
     * that index.
     */
    @TypeConverter
    fun fromInt(ordinal: Int): SendState = SendState.values()[ordinal]
}
