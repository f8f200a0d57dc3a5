/*
 * Builds the user-facing text and the tap intent for one push notification from three inputs: its
 * entity payload, its PushType and its NotificationModel. resolveMessage picks a text strategy by
 * type. Some types use a one-argument localisation with a fallback to the raw body. Some use a
 * two-argument localisation with no fallback. All other types use the raw body. createIntent picks
 * the destination screen from the runtime class of the entity, and resolveTitle passes the model's
 * title through.
 */
package app.notification

import android.content.Context
import android.content.Intent
import app.push.PushType
import app.resources.ResourceManager
import app.ui.tabs.MainTab
import com.obvolia.android.models.push.INotificationEntity
import com.obvolia.android.models.push.PushApplicationAccepted
import com.obvolia.android.models.push.PushCard
import com.obvolia.android.models.push.PushDueTasks
import com.obvolia.android.models.push.PushNewMessage
import com.obvolia.android.models.push.PushNewOrgRequest
import com.obvolia.android.models.push.PushSubtask
import com.obvolia.android.models.push.notification.NotificationModel
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.splashscreen.view.SplashScreenActivity

/**
 * Помощник для отображения уведомлений
 * Возможные типы уведомлений описаны [PushType]
 *
 * [data] - данные для типов уведомлений, ассоциированых с сущностью
 * [type] - тип уведомления
 */

data class NotificationShowDelegate(private val data: INotificationEntity,
                                    private val type: PushType,
                                    private val notification: NotificationModel) {

    /**
     * Long.toInt keeps only the low 32 bits, so an id such as 4294967297 becomes 1 here.
     */
    val notificationIntId: Int get() = data.notificationId.toInt()

    fun resolveMessage(resourceProvider: ResourceManager): String {
        fun resolveBody(): String {
            // A missing first argument becomes an empty string, so the localised format still
            // receives one argument.
            val locArg = notification.localisationArgs.getOrNull(0) ?: ""
            // With no localisationKey the raw body is used, and with neither the message is empty.
            return notification.localisationKey?.let { resourceProvider.getString(it.resId, locArg) }
                ?: notification.body ?: ""
        }

        // Unlike resolveBody there is no fallback to notification.body, so a null localisationKey
        // yields an empty message for these types.
        fun resolveBodyWithTwoArg(): String {
            val locArg1 = notification.localisationArgs.getOrNull(0) ?: ""
            val locArg2 = notification.localisationArgs.getOrNull(1) ?: ""
            return notification.localisationKey?.let { resourceProvider.getString(it.resId, locArg1, locArg2) }
                ?: ""
        }

        // Every type in the first group takes the single-argument path; types not listed in either
        // group show the server body unchanged.
        return when (type) {
            PushType.INVITE_TO_CARD,
            PushType.NEW_APPLICATION,
            PushType.APPLICATION_ACCEPTED,
            PushType.DUE_TASKS_MONDAY,
            PushType.DUE_TASKS_TODAY,
            PushType.PUSH_NEW_SUBTASK,
            PushType.DUE_TASKS_TOMORROW,
            PushType.NEW_MESSAGE,
            PushType.PUSH_ATTACH,
            PushType.PUSH_VOICE_MESSAGE,
            PushType.SUBTASK_COMPLETE,
            PushType.ALL_SUBTASKS_COMPLETE,
            PushType.PUSH_CARD,
            PushType.PUSH_FORWARD,
            PushType.ACCEPT_TASK,
            PushType.UNBLOCK_TASK,
            PushType.COMPLETE_TASK,
            PushType.APPROVE_TASK -> resolveBody()

            // These types expect two localisation arguments; a missing second one is filled with
            // an empty string.
            PushType.DUE_TASKS_TODAY_TOMORROW,
            PushType.REJECT_TASK,
            PushType.BLOCK_TASK,
            PushType.DECLINE_TASK,
            PushType.DUE_TASKS_TODAY_MONDAY -> resolveBodyWithTwoArg()

            else -> notification.body ?: ""
        }
    }

    /**
     * The title is not localised; a null title becomes an empty string.
     */
    fun resolveTitle(resourceProvider: ResourceManager): String {
        return notification.title ?: ""
    }

    /**
     * Branches are checked in order against the runtime class of data, and unmatched entities fall
     * back to the splash screen. The trailing setFlags replaces any flags the factory methods set
     * with only FLAG_ACTIVITY_SINGLE_TOP.
     */
    fun createIntent(context: Context): Intent {
        return when (data) {
            is PushNewMessage -> MainActivity.createScreenIntent(context, MainTab.CHATS, "CHAT_ACTIVITY", data.chatId)
            is PushCard -> MainActivity.createScreenIntent(context, MainTab.CARDS, "CARD_ACTIVITY", data.cardId)
            is PushNewOrgRequest -> MainActivity.createTabIntent(context, MainTab.MY)
            is PushApplicationAccepted -> SplashScreenActivity.createIntent(context)
            is PushDueTasks -> MainActivity.createOrgIntent(context, MainTab.CARDS, data.orgId)
            is PushSubtask -> MainActivity.createSubtaskIntent(context, MainTab.CARDS, data.cardId, data.subtaskId)
            else -> SplashScreenActivity.createIntent(context)
        }
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

}
