/*
 * Every visitor method passes its event to the one private log, so each event kind reaches
 * Firebase the same way: its params are copied into a Bundle by value type, and the bundle is sent
 * under the event's name.
 */
package analytics.events

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends each analytics event to Firebase Analytics under its name, with its parameters as the
 * event's bundle.
 */
class AnalyticsManagerImpl(private val firebase: FirebaseAnalytics) : AnalyticsVisitor {

    override fun visitEvent(event: AnalyticsEvent2) = log(event)

    override fun visitButtonClick(event: ButtonClickEvent) = log(event)

    override fun visitScreenView(event: ProfileEvent) = log(event)

    override fun visitPurchase(event: OnboardingEvent) = log(event)

    override fun visitError(event: AnalyticsEvent) = log(event)

    override fun visitLogin(event: LoginEvent) = log(event)

    override fun visitSignup(event: AnalyticsEvent3) = log(event)

    private fun log(event: AnalyticsEvent2) {
        val bundle = Bundle()
        // For params of "tab" to "chats" and "count" to 3, the bundle gets the string "chats" and
        // the long 3L; Int values are widened to long.
        event.params.forEach { (key, value) ->
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Double -> bundle.putDouble(key, value)
                // A null value leaves its key out of the bundle.
                null -> Unit
                else -> bundle.putString(key, value.toString())
            }
        }
        firebase.logEvent(event.name, bundle)
    }
}
