/*
 * Parses a Firebase data message into a NotificationEnvelope made of a push type, a typed payload
 * and notification settings, all read with the injected Gson. The data map's "type" entry picks
 * the PushType, entityType maps that type to a payload class, and the "data" entry is parsed into
 * that class; the "notification" entry is parsed separately. Any exception during parsing is
 * logged and turns into a null result instead of propagating.
 */
package app.injection4

import app.logging.Logger
import app.push.NotificationEnvelope
import app.push.PushType
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obvolia.android.models.push.INotificationEntity
import com.obvolia.android.models.push.PushApplicationAccepted
import com.obvolia.android.models.push.PushCard
import com.obvolia.android.models.push.PushDueTasks
import com.obvolia.android.models.push.PushNewMessage
import com.obvolia.android.models.push.PushNewOrgRequest
import com.obvolia.android.models.push.PushSubtask
import com.obvolia.android.models.push.notification.NotificationModel

class PushMapper(private val gson: Gson) : ModelMapper {
    fun parse(element: RemoteMessage, param: Any?): NotificationEnvelope? {
        return try {
            Logger.debug("Push data: ${element.data}")
            val data = element.data!!

            // The type has to be parsed first because entity() needs it to choose the payload
            // class.
            val notificationType = data.type()
            NotificationEnvelope(
                notificationType,
                data.entity(notificationType),
                data.notification()
            )
        } catch (e: Exception) {
            // An IllegalStateException is logged as a warning about an unknown type. Every other
            // exception is logged as an error.
            if (e is IllegalStateException) {
                Logger.warn("Unknown push type")
            } else {
                Logger.error(e)
            }
            null
        }
    }

    override fun map(element: Any?, param: Any?): Any? {
        return parse(element as RemoteMessage, param)
    }

    private fun Map<String, String>.type(): PushType {
        return gson.fromJson(get("type"), PushType::class.java)
    }

    private fun Map<String, String>.notification(): NotificationModel {
        return gson.fromJson(get("notification"), NotificationModel::class.java)
    }

    private fun Map<String, String>.entity(type: PushType): INotificationEntity {
        // Parsing takes two steps: the "data" string is read into a JsonObject tree, then that
        // tree is bound to the class chosen by entityType.
        val jsonObject = gson.fromJson(get("data"), JsonObject::class.java)
        return gson.fromJson(jsonObject, type.entityType)
    }

    private val PushType.entityType: Class<out INotificationEntity>
        get() = when (this) {
            PushType.NEW_MESSAGE,
            PushType.PUSH_ATTACH,
            PushType.PUSH_VOICE_MESSAGE,
            PushType.PUSH_CARD,
            PushType.PUSH_FORWARD -> PushNewMessage::class.java

            PushType.EDIT_CARD,
            PushType.EDIT_CARD_MEMBERS,
            PushType.INVITE_TO_CARD,
            PushType.ACCEPT_TASK,
            PushType.DECLINE_TASK,
            PushType.BLOCK_TASK,
            PushType.UNBLOCK_TASK,
            PushType.COMPLETE_TASK,
            PushType.APPROVE_TASK,
            PushType.REJECT_TASK,
            PushType.ALL_SUBTASKS_COMPLETE -> PushCard::class.java

            PushType.DUE_TASKS_TODAY,
            PushType.DUE_TASKS_TODAY_TOMORROW,
            PushType.DUE_TASKS_TOMORROW,
            PushType.DUE_TASKS_MONDAY,
            PushType.DUE_TASKS_TODAY_MONDAY -> PushDueTasks::class.java

            PushType.NEW_APPLICATION -> PushNewOrgRequest::class.java

            PushType.APPLICATION_ACCEPTED -> PushApplicationAccepted::class.java

            PushType.PUSH_NEW_SUBTASK,
            PushType.SUBTASK_COMPLETE -> PushSubtask::class.java
        }
}
