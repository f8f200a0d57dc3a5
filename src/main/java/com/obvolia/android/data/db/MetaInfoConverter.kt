/*
 * Serializes a MetaInfo to JSON text and parses it back, keeping null as the JSON literal null.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.obvolia.android.models.db.MetaInfo

class MetaInfoConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromJson(json: String): MetaInfo? {
        // The text "null" parses to a null MetaInfo, so a null written by toJson returns as null.
        return gson.fromJson(json, MetaInfo::class.java)
    }

    @TypeConverter
    fun toJson(info: MetaInfo?): String {
        // A null info is written as "null" rather than an empty string.
        return gson.toJson(info, MetaInfo::class.java)
    }
}
