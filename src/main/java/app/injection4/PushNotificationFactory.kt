/*
 * Builds a system Notification from a parsed push, taking the title, text, tap intent and id from
 * a NotificationShowDelegate wrapped around the envelope. The injected NotificationCompat.Builder
 * is reused and changed by each call, so any setting a call does not touch keeps its value from
 * the previous call. The push's sound flag switches between the custom sound with lights and no
 * sound at all.
 */
package app.injection4

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.notification.NotificationShowDelegate
import app.push.NotificationEnvelope
import app.resources.ResourceManager
import com.obvolia.android.models.push.INotificationEntity
import net.obvolia.android.R

class PushNotificationFactory(
    private val context: Context,
    private val resource: ResourceManager,
    private val builder: NotificationCompat.Builder
) {
    fun pushToNotification(push: NotificationEnvelope): Notification {
        // The cast requires the envelope payload to implement INotificationEntity; otherwise it
        // throws ClassCastException.
        val delegate =
            NotificationShowDelegate(push.payload as INotificationEntity, push.type, push.notification)
        return with(builder) {
            setContentTitle(delegate.resolveTitle(resource))
            setContentText(delegate.resolveMessage(resource))
            setSmallIcon(R.drawable.ic_notification_small)
            setContentIntent(buildContentIntent(delegate))
            setColor(resource.getColor(R.color.appRed))
            if (push.notification.sound == true) {
                // Custom sound from the app's raw resources
                setSound(Uri.parse("android.resource://${context.packageName}/${R.raw.obvolia_notify}"))
                setLights(3022398, 1000, 1000)
            } else {
                setSound(null)
            }

            // With sound on, only vibration comes from the defaults, since lights are set above.
            // With sound off, both default vibration and default lights are used.
            setDefaults(
                if (push.notification.sound == true) Notification.DEFAULT_VIBRATE
                else Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
            )
            setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setCategory("reminder")
            setPriority(Notification.PRIORITY_HIGH)
            // use Notification.VISIBILITY_SECRET for hide info in lock screen
            setVisibility(Notification.VISIBILITY_PUBLIC)

            build()
        }
    }

    /**
     * Returns the delegate's notificationIntId, the same number buildContentIntent uses as the
     * request code.
     */
    fun getPriority(push: NotificationEnvelope): Int {
        return NotificationShowDelegate(
            push.payload as INotificationEntity,
            push.type,
            push.notification
        ).notificationIntId
    }

    private fun buildContentIntent(delegate: NotificationShowDelegate): PendingIntent? {
        // TaskStackBuilder adds the target's parent activities, so back navigation leads through
        // them.
        val intent =
            TaskStackBuilder.create(context).addNextIntentWithParentStack(delegate.createIntent(context))
        // Pushes with one id (a chat and a card, an organisation's due tasks and its application)
        // share the request code: the newest push's extras replace the earlier ones.
        return intent
            .getPendingIntent(delegate.notificationIntId, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
