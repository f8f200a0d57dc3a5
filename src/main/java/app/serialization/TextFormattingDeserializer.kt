/*
 * Builds a TextFormattedStyleListable from JSON that is either an object holding an "items" field
 * or the item list itself. Gson binds each entry to TextFormattedStyle through the context.
 */
package app.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.obvolia.android.ui.common.formatting.TextFormattedStyleListable
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import java.lang.reflect.Type

class TextFormattingDeserializer : JsonDeserializer<TextFormattedStyleListable> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): TextFormattedStyleListable {
        // An object is unwrapped to its "items" value, while an array or primitive is already the
        // list.
        val listElement = if (json is JsonObject) {
            json.get("items")
        } else {
            json
        }
        return TextFormattedStyleListable(items = listElement.parseItems(context))
    }

    /**
     * A single primitive is treated as a one-item list, and JsonNull or a nested object gives an
     * empty list instead of an error.
     */
    private fun JsonElement.parseItems(context: JsonDeserializationContext): List<TextFormattedStyle> =
        when (this) {
            is JsonPrimitive -> listOf(this.parseStyle(context))
            is JsonArray -> this.map { it.parseStyle(context) }
            else -> emptyList()
        }

    /**
     * Deserializing through the context applies any adapter registered for TextFormattedStyle to
     * each entry.
     */
    private fun JsonElement.parseStyle(context: JsonDeserializationContext) =
        context.deserialize<TextFormattedStyle>(this, TextFormattedStyle::class.java)
}
