package notification

import app.notification.PushNotificationHandler
import app.push.NotificationEnvelope
import io.reactivex.Single

/**
 * The app-wide push interactor (NotificationModule binds PushNotificationHandler to it; the App
 * registers it for activity callbacks): turns a push into the notification to show, if any.
 */
interface INotificationInteractor {
    fun handlePush(push: NotificationEnvelope): Single<PushNotificationHandler.NotifyModel>
}
