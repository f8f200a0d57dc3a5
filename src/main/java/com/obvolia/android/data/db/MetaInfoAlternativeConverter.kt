/*
 * Stores a list of MetaInfoAlternative as a JSON array and reads it back with Gson.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvolia.android.models.db.MetaInfoAlternative

class MetaInfoAlternativeConverter {

    private val gson = Gson()

    @TypeConverter
    fun toMetaInfo(s: String?): List<MetaInfoAlternative>? {
        // A null column and the text "null" both read back as an empty list, so a null written by
        // toJson does not return as null.
        if (s == null || s == "null") {
            return emptyList()
        }
        // The TypeToken keeps the generic element type, which plain class literals lose through
        // erasure.
        val type = object : TypeToken<List<MetaInfoAlternative>>() {}.type
        return gson.fromJson(s, type)
    }

    @TypeConverter
    fun toJson(list: List<MetaInfoAlternative>?): String {
        // Gson writes a null list as the text "null", which the reader above maps to an empty
        // list.
        return gson.toJson(list)
    }
}
