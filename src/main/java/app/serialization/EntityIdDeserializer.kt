/*
 * Reads a FeedEntityId that can arrive either as a bare JSON value or as a structured object.
 */
package app.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvolia.android.models.server.ChatUserEntityId
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedEntityId
import java.lang.reflect.Type

class EntityIdDeserializer : JsonDeserializer<FeedEntityId> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext,
    ): FeedEntityId {
        // A primitive becomes DefaultEntityId through asLong, so 42 gives DefaultEntityId(42).
        // Anything else is handed to Gson as a ChatUserEntityId, and the !! throws if that result
        // is null.
        return if (json != null && json.isJsonPrimitive) {
            DefaultEntityId(json.asLong)
        } else {
            context.deserialize<ChatUserEntityId>(json, ChatUserEntityId::class.java)!!
        }
    }
}
