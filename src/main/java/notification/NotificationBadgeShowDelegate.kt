package notification

import android.content.Context
import android.content.Intent

/**
 * Shows the unread count on the launcher icon. Launchers that draw counts listen for the badge
 * broadcast, which names the app's package and its launcher activity; a count of 0 clears the
 * badge. Launchers that don't listen ignore it.
 */
class NotificationBadgeShowDelegate(private val context: Context) {

    fun showBadge(count: Int) {
        val launcherClass = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.component
            ?.className
            ?: return
        context.sendBroadcast(
            Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count.coerceAtLeast(0))
                .putExtra("badge_count_package_name", context.packageName)
                .putExtra("badge_count_class_name", launcherClass)
        )
    }
}
