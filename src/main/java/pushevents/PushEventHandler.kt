package pushevents

import androidx.core.app.NotificationManagerCompat
import app.events.EventListener
import app.logging.Logger
import app.push.NotificationEnvelope
import notification.INotificationInteractor

/**
 * Receives each push the messaging service parsed and shows its notification, unless the
 * interactor decides it is not to be shown (the chat it belongs to is open).
 */
class PushEventHandler(
    private val interactor: INotificationInteractor,
    private val notificationManager: NotificationManagerCompat
) : EventListener {

    override fun onEvent(message: NotificationEnvelope) {
        interactor.handlePush(message)
            .subscribe({ model ->
                if (model.needToShow) {
                    notificationManager.notify(model.notificationId, model.notification)
                }
            }, { Logger.e(it) })
    }
}
