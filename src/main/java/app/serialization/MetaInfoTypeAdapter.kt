/*
 * Reads media metadata JSON into a MetaInfo by streaming over the object's fields, including a
 * nested array of alternatives that a helper reads the same way. Keys it does not recognise are
 * skipped, and any field missing from the JSON leaves the default from MetaInfo's constructor in
 * place.
 */
package app.serialization

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.db.MetaInfoAlternative

class MetaInfoTypeAdapter : TypeAdapter<MetaInfo?>() {
    override fun write(writer: JsonWriter?, info: MetaInfo?) {
        writeInfo(writer, info)
    }

    // Serialization is a no-op; nothing is written.
    fun writeInfo(writer: JsonWriter?, info: MetaInfo?) {

    }

    /**
     * The reader must be at the start of an object; a JSON null or an array here makes beginObject
     * throw.
     */
    override fun read(reader: JsonReader): MetaInfo? {
        val info = MetaInfo()
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch must consume exactly one value, or the next nextName call finds the
            // reader out of step, so unmatched or wrongly typed fields call skipValue. A numeric
            // duration is truncated, so 12.9 becomes 12, and a repeated key overwrites the earlier
            // value.
            when (reader.nextName()) {
                "file" -> info.file = reader.nextString()
                "nbytes" -> info.size = reader.nextLong()
                "width" -> info.width = reader.nextInt()
                "height" -> info.height = reader.nextInt()
                "content_type" -> info.contentType = reader.nextString()
                "duration" -> if (reader.peek() == JsonToken.NUMBER) info.duration =
                    reader.nextDouble().toInt()
                else reader.skipValue()

                "alternatives" -> if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    // The list is assigned only after the whole array has been read, so
                    // info.alternatives is never left half filled.
                    val list: MutableList<MetaInfoAlternative> = mutableListOf()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Every array element must be an object, because readAlternative begins by
                        // calling beginObject.
                        list.add(readAlternative(reader))
                    }
                    reader.endArray()
                    info.alternatives = list
                } else reader.skipValue()

                else -> reader.skipValue()
            }
        }
        // endObject consumes the closing brace, leaving the caller's reader positioned after this
        // value.
        reader.endObject()
        return info
    }

    /**
     * Reads one alternative object. preview_url is stored only when it is a string, so a JSON null
     * is skipped and previewUrl keeps its default.
     */
    private fun readAlternative(reader: JsonReader): MetaInfoAlternative {
        val alternative: MetaInfoAlternative = MetaInfoAlternative()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "url" -> alternative.url = reader.nextString()
                "nbytes" -> alternative.size = reader.nextLong()
                "content_type" -> alternative.contentType = reader.nextString()
                "preview_url" -> if (reader.peek() == JsonToken.STRING) alternative.previewUrl =
                    reader.nextString()
                else reader.skipValue()

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return alternative
    }
}
