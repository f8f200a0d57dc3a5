/*
 * Serializes a MessageExtra to JSON text for Room and parses that text back with Gson.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.obvolia.android.models.server.MessageExtra

class MessageExtraConverter {

    /**
     * Each converter instance keeps one Gson and reuses it for both directions.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromJson(json: String): MessageExtra? {
        // The nullable return type covers Gson returning null, for example on the JSON literal
        // null.
        return gson.fromJson(json, MessageExtra::class.java)
    }

    @TypeConverter
    fun toJson(extra: MessageExtra): String {
        return gson.toJson(extra, MessageExtra::class.java)
    }
}
