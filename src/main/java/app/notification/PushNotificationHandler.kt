/*
 * Decides whether an incoming push should be shown and packages the decision with a priority value
 * and a built Notification, keeping the launcher badge updated. handlePush refreshes the badge and
 * then branches on the payload's category. Chat pushes are resolved to a chat and compared with
 * the chat currently open, and org and card pushes are always shown. As activity lifecycle
 * callbacks, resume and stop events redraw the badge from the unread count.
 */
package app.notification

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.os.Bundle
import app.chat3.ChatRepository
import app.injection4.PushNotificationFactory
import app.push.NotificationEnvelope
import app.settings.CounterStore
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.push.INotificationEntity
import com.obvolia.android.models.push.PushCategory
import io.reactivex.Single
import notification.INotificationInteractor as PushHandler

class PushNotificationHandler(private val chatRepository: ChatRepository,
                              private val uiNotificationMapper: PushNotificationFactory,
                              private val badgeShowDelegate: notification.NotificationBadgeShowDelegate,
                              private val notificationStore: CounterStore) :
        PushHandler,
        Application.ActivityLifecycleCallbacks {

    override fun handlePush(push: NotificationEnvelope): Single<NotifyModel> {

        // The badge is refreshed before the show decision, so it changes even for pushes that end
        // up suppressed.
        badgeShowDelegate.showBadge(notificationStore.getBadgeCountForPush())
        // The payload cast throws if the payload is not an INotificationEntity. The when has no
        // else branch, so every PushCategory value must be listed here.
        val notification =
                when ((push.payload as INotificationEntity).pushCategory) {
                    PushCategory.CHAT -> shouldShowChatPush(push)
                    PushCategory.ORG,
                    PushCategory.CARD -> Single.just(true)
                }
        // The mapping runs only when the Single emits, and the Notification is built whether or
        // not needToShow is true.
        return notification.map {
            NotifyModel(it, uiNotificationMapper.getPriority(push),
                    uiNotificationMapper.pushToNotification(push))
        }
    }

    // Уведомление чата показывается, только если этот чат сейчас не открыт
    private fun shouldShowChatPush(push: NotificationEnvelope): Single<Boolean> {
        // The entity's notificationId is used as the chat id. The push is shown only when that
        // chat's id differs from the id of getCurrentChat().
        return getChatSingle((push.payload as INotificationEntity).notificationId)
                .map { chatModel ->
                    chatRepository.getCurrentChat().id != chatModel.id
                }
    }

    /**
     * When findChatById completes without a chat, getChatMembers is subscribed to instead.
     */
    private fun getChatSingle(chatId: Long): Single<ChatModel> {
        return chatRepository.findChatById(chatId)
                .switchIfEmpty(chatRepository.getChatMembers(chatId))
    }


    /**
     * needToShow is the result of the category check; the caller decides from it whether to post
     * the notification.
     */
    data class NotifyModel(
            val needToShow: Boolean,
            val notificationId: Int,
            val notification: Notification
    )

    /**
     * Empty overrides are required by ActivityLifecycleCallbacks; only resume and stop affect the
     * badge.
     */
    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * On resume the badge shows the unread count, not the push-based count used in handlePush.
     */
    override fun onActivityResumed(activity: Activity) {
        badgeShowDelegate.showBadge(notificationStore.getUnreadCount())
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Stopping an activity redraws the badge with the same unread count as on resume.
        badgeShowDelegate.showBadge(notificationStore.getUnreadCount())
    }


}
