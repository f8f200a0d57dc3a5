/*
 * Carries a push type, an untyped nullable payload and its notification model together.
 */
package app.push

import com.obvolia.android.models.push.notification.NotificationModel

class NotificationEnvelope constructor(
    val type: PushType,
    val payload: Any?,
    val notification: NotificationModel
)
