package app.network.events

import app.socket2.SocketMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * Turns one socket command (an object with "action" and "data") into a SocketMessage.
 */
interface CommandConverter {
    fun parse(json: JsonElement, context: JsonDeserializationContext): SocketMessage
}
