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
import app.resource.ResourceManager
import com.obvolia.android.models.push.INotificationEntity
import net.obvolia.android.R

class PushNotificationFactory(
    private val context: Context,
    private val resource: ResourceManager,
    private val builder: NotificationCompat.Builder
) {
    /**
     * The injected builder is reused, so settings from an earlier call persist unless set again
     * here.
     */
    fun build2(push: NotificationEnvelope): Notification {
        val delegate =
            NotificationShowDelegate(push.payload as INotificationEntity, push.type, push.notification)
        return with(builder) {
            k(delegate.resolveTitle(resource))
            j(delegate.resolveMessage(resource))
            u(R.drawable.ic_notification_small)
            i(buildContentIntent(delegate))
            h(resource.getColor(R.color.appRed))
            // A null sound flag counts as silent.
            if (push.notification.sound == true) {
                // Custom sound from the app's raw resources
                setSound(Uri.parse("android.resource://${context.packageName}/${R.raw.obvolia_notify}"))
                setLights(3022398, 1000, 1000)
            } else {
                // Sound must be cleared explicitly; otherwise a custom sound from an earlier call
                // on the shared builder would remain.
                setSound(null)
            }

            l(-1)
            h(ContextCompat.c(context, R.color.colorPrimary))
            f("reminder")
            s(Notification.PRIORITY_HIGH)
            // use Notification.VISIBILITY_SECRET for hide info in lock screen
            z(Notification.VISIBILITY_PUBLIC)

            build()
        }
    }

    /**
     * This id is also the request code of the content intent.
     */
    fun priority(push: NotificationEnvelope): Int {
        return NotificationShowDelegate(
            push.payload as INotificationEntity,
            push.type,
            push.notification
        ).notificationIntId
    }

    private fun buildContentIntent(delegate: NotificationShowDelegate): PendingIntent? {
        val intent =
            TaskStackBuilder.h(context).e(delegate.createIntent(context))
        return intent
            .getPendingIntent(delegate.notificationIntId, PendingIntent.FLAG_MUTABLE)
    }
}
