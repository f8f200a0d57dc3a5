/*
 * Turns one socket JSON object into a SocketMessage holding an action, a typed payload and
 * notification settings. parse reads "action" into a CommandType through the Gson context first,
 * since that action picks the model class used for the "data" field in parsePayload. parseSettings
 * separately reads the sound, show and creation fields from the same top-level object. Actions
 * with no mapped class keep the whole JSON object as payload and log a warning. All nested parsing
 * goes through the passed JsonDeserializationContext, so adapters registered on the surrounding
 * Gson instance apply.
 */
package app.network.events

import app.logging.Logger
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.push.notification.NotificationSettings
import com.obvolia.android.models.server.BoardUpdatEvent
import com.obvolia.android.models.server.CardArchiveEvent
import com.obvolia.android.models.server.CardCloseEvent
import com.obvolia.android.models.server.CardEditRepeatResponse
import com.obvolia.android.models.server.CardEvictEvent
import com.obvolia.android.models.server.CardFollowEvent
import com.obvolia.android.models.server.CardInviteEvent
import com.obvolia.android.models.server.CardLikeEvent
import com.obvolia.android.models.server.PrineTraResponse
import com.obvolia.android.models.server.CardUnreadEvent
import com.obvolia.android.models.server.CardUpdatedEvent
import com.obvolia.android.models.server.ChatMuteResponse
import com.obvolia.android.models.server.ComponentEvent
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.DeleteChatModel
import com.obvolia.android.models.server.DeleteMessagesModel
import com.obvolia.android.models.server.GroupEvent
import com.obvolia.android.models.server.GroupMemberStatusEvent
import com.obvolia.android.models.server.MessageReadEvent
import com.obvolia.android.models.server.OrgEvictEvent
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.models.server.UserOrgStatusEvent

class EventDeserializer : CommandConverter {
    private fun parseSettings(jsonObject: JsonObject): NotificationSettings {
        // Absent keys fall back to true for both flags and to null for created; a key holding JSON
        // null yields JsonNull, whose asBoolean or asLong throws, so the defaults cover absent
        // keys only.
        val needSound = jsonObject.get("need_sound")?.asBoolean ?: true
        val needShow = jsonObject.get("need_show")?.asBoolean ?: true
        val createdAt = jsonObject.get("created")?.asLong
        // Show comes before sound in the constructor, the reverse of the order they are read
        // above.
        return NotificationSettings(needShow, needSound, createdAt)
    }

    private fun JsonObject.parseAction(context: JsonDeserializationContext): CommandType {
        // A missing "action" key gives null here, and Gson's enum handling also returns null for
        // an unrecognised name, so both cases become UNKNOWN.
        return context.deserialize(this["action"], CommandType::class.java) ?: CommandType.UNKNOWN
    }

    private fun parsePayload(jsonObject: JsonObject, commandType: CommandType, context: JsonDeserializationContext): Any? {
        // Null when the object has no "data" key.
        val jsonData = jsonObject["data"]

        // Gson's deserialize yields null for an absent or JSON-null data field, and SocketMessage
        // then gets a null payload.
        return when (commandType) {
            // All four message actions share one CompositeObject payload.
            CommandType.NEW_MESSAGE,
            CommandType.UPDATE_MESSAGE,
            CommandType.SYSTEM_MESSAGE_INVITE_USER,
            CommandType.SYSTEM_MESSAGE_REMOVE_USER -> context.deserialize<CompositeObject>(jsonData, CompositeObject::class.java)
            CommandType.DELETE_MESSAGE -> context.deserialize<DeleteMessagesModel>(jsonData, DeleteMessagesModel::class.java)
            CommandType.DELETE_CHAT -> context.deserialize<DeleteChatModel>(jsonData, DeleteChatModel::class.java)
            // Creating and editing a chat both carry a full ServerChat.
            CommandType.EDIT_CHAT,
            CommandType.CREATE_CHAT -> context.deserialize<ServerChat>(jsonData, ServerChat::class.java)
            CommandType.MUTE_CHAT -> context.deserialize<ChatMuteResponse>(jsonData, ChatMuteResponse::class.java)
            CommandType.READ_MESSAGE -> context.deserialize<MessageReadEvent>(jsonData, MessageReadEvent::class.java)
            CommandType.EVICT_ORG -> context.deserialize<OrgEvictEvent>(jsonData, OrgEvictEvent::class.java)
            CommandType.USER_ORG_STATUS -> context.deserialize<UserOrgStatusEvent>(jsonData, UserOrgStatusEvent::class.java)
            // Card creation and editing both carry a full CardModel.
            CommandType.CREATE_CARD,
            CommandType.EDIT_CARD -> context.deserialize<CardModel>(jsonData, CardModel::class.java)
            CommandType.CARD_LIKE -> context.deserialize<CardLikeEvent>(jsonData, CardLikeEvent::class.java)
            CommandType.CARD_INVITE -> context.deserialize<CardInviteEvent>(jsonData, CardInviteEvent::class.java)
            CommandType.CARD_EVICT -> context.deserialize<CardEvictEvent>(jsonData, CardEvictEvent::class.java)
            CommandType.CARD_CHANGE_MEMBERS -> context.deserialize<PrineTraResponse>(jsonData, PrineTraResponse::class.java)
            CommandType.CARD_ARCHIVE -> context.deserialize<CardArchiveEvent>(jsonData, CardArchiveEvent::class.java)
            CommandType.CARD_READ -> context.deserialize<CardUnreadEvent>(jsonData, CardUnreadEvent::class.java)
            CommandType.CARD_CLOSE -> context.deserialize<CardCloseEvent>(jsonData, CardCloseEvent::class.java)
            CommandType.CARD_FOLLOW -> context.deserialize<CardFollowEvent>(jsonData, CardFollowEvent::class.java)
            // A bump reuses CardUpdatedEvent as its payload.
            CommandType.CARD_BUMP -> context.deserialize<CardUpdatedEvent>(jsonData, CardUpdatedEvent::class.java)
            CommandType.TASK_UPDATED -> context.deserialize<TaskModel>(jsonData, TaskModel::class.java)
            // Update and delete of a component share ComponentEvent, so the action is what tells
            // them apart.
            CommandType.UPDATE_COMPONENT,
            CommandType.DELETE_COMPONENT -> context.deserialize<ComponentEvent>(jsonData, ComponentEvent::class.java)
            // Board task updates and removals both deserialize to BoardTaskModel.
            CommandType.BOARD_TASK_UPDATED,
            CommandType.BOARD_TASK_REMOVED -> context.deserialize<BoardTaskModel>(jsonData, BoardTaskModel::class.java)
            CommandType.BOARD_UPDATED -> context.deserialize<BoardUpdatEvent>(jsonData, BoardUpdatEvent::class.java)
            // Group and project changes and group deletion all share GroupEvent.
            CommandType.GROUP_UPDATED,
            CommandType.PROJECT_UPDATED,
            CommandType.GROUP_DELETED -> context.deserialize<GroupEvent>(jsonData, GroupEvent::class.java)
            CommandType.GROUP_MEMBER_STATUS -> context.deserialize<GroupMemberStatusEvent>(jsonData, GroupMemberStatusEvent::class.java)
            CommandType.EDIT_CARD_REPEAT -> context.deserialize<CardEditRepeatResponse>(jsonData, CardEditRepeatResponse::class.java)
            else -> {
                Logger.instance.warn("Not found type for $jsonObject")
                // The payload is the whole message object, including "action" and the settings
                // fields, not just "data".
                jsonObject
            }
        }
    }

    override fun parse(json: JsonElement, context: JsonDeserializationContext): SocketMessage {
        // A JSON array, primitive or null here makes asJsonObject throw, so only objects can be
        // parsed.
        val jsonObject = json.asJsonObject!!

        val action = jsonObject.parseAction(context)
        // Settings come from the top-level object, not from "data", so every action carries them
        // whatever its payload type.
        return SocketMessage(
            action,
            parsePayload(jsonObject, action, context),
            parseSettings(jsonObject))
    }
}
