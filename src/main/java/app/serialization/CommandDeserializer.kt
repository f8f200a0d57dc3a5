/*
 * Turns a JSON socket payload into a SocketMessage. Objects that carry an "action" key go to the
 * injected CommandConverter, and every other object is wrapped as UNKNOWN with the raw JSON kept.
 */
package app.serialization

import app.network.events.CommandConverter
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CommandDeserializer(
    private val converter: CommandConverter,
) : AttachmentJsonAdapter {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext,
    ): SocketMessage {
        // asJsonObject throws if the payload is not a JSON object, so an array or primitive fails
        // here instead of becoming UNKNOWN.
        val obj = json.asJsonObject

        return when {
            obj.has("action") -> converter.parse(json, context)
            // a command without 'action' is marked as unknown
            else -> SocketMessage(commandType = CommandType.UNKNOWN, obj = json)
        }
    }
}
