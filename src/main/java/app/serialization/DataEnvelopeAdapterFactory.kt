/*
 * Gives each type that Gson routes here an adapter that strips an outer "data" wrapper before
 * reading. Reading first parses the whole value into a JsonElement tree, then takes the inner data
 * when it is an object or array, and lets the next adapter in line map that tree. Writing goes
 * straight to that adapter, so output is never wrapped.
 */
package app.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DataEnvelopeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val wrapper = DataEnvelopeAdapter<T>(elementAdapter = elementAdapter, delegate = delegate)
        // nullSafe reads a JSON null as null and writes a null value as null, without reaching the
        // wrapper.
        return wrapper.nullSafe()
    }

    private class DataEnvelopeAdapter<T : Any?>(
        private val elementAdapter: TypeAdapter<JsonElement>,
        private val delegate: TypeAdapter<T>,
    ) : TypeAdapter<T>() {
        override fun read(reader: JsonReader): T? {
            val jsonElement = elementAdapter.read(reader)
            val unwrapped =
                if (jsonElement.isJsonObject && jsonElement.asJsonObject.has("data")) {
                    val dataElement = jsonElement.asJsonObject["data"]
                    // For example, {"data": 5} keeps the whole outer object, while {"data": [1]}
                    // is reduced to [1].
                    if (dataElement.isJsonObject || dataElement.isJsonArray) {
                        jsonElement.asJsonObject["data"]
                    } else {
                        jsonElement
                    }
                } else {
                    jsonElement
                }
            return delegate.fromJsonTree(unwrapped)
        }

        override fun write(writer: JsonWriter, value: T?) {
            delegate.write(writer, value)
        }
    }
}
