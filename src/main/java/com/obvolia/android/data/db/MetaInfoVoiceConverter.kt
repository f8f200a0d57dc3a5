/*
 * Round-trips a MetaInfoVoice through JSON text, passing null through in both directions.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.obvolia.android.models.db.MetaInfoVoice

class MetaInfoVoiceConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromJson(s: String?): MetaInfoVoice? {
        // A null column short-circuits to null before Gson is called.
        if (s == null) return null
        return gson.fromJson(s, MetaInfoVoice::class.java)
    }

    /**
     * A null voice is serialized as the text "null", which Gson reads back as null.
     */
    @TypeConverter
    fun toJson(voice: MetaInfoVoice?): String = gson.toJson(voice, MetaInfoVoice::class.java)

}
