/*
 * Stores a list of UserActivityAction as a JSON array string and parses it back with Gson.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvolia.android.models.db.UserActivityAction

class UserActivityActionConverter {

    /**
     * One Gson instance per converter is reused for writing and reading.
     */
    private val gson = Gson()

    @TypeConverter
    fun toJson(actions: List<UserActivityAction>): String =
        gson.toJson(actions)

    @TypeConverter
    fun toUserActivityActions(s: String?): List<UserActivityAction> {
        // A null column is read back as an empty list, never as null.
        if (s == null) return emptyList()
        // The TypeToken keeps the element type, so Gson builds UserActivityAction objects and not
        // generic maps.
        val listType = object : TypeToken<List<UserActivityAction>>() {}.type
        return gson.fromJson(s, listType)
    }

}
