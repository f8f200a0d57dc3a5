/*
 * Implements AnalyticStore by tagging Crashlytics and Analytics with the logged-in user's id on
 * login and removing it on clear.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvolia.android.models.db.UserModel

class FirebaseUserTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticStore {

    override fun logLogin(user: UserModel) {
        val userId = user.id.toString()
        FirebaseCrashlytics.getInstance().setUserId(userId)
        firebaseAnalytics.setUserId(userId)
        // The id is also kept as the user_id user property.
        firebaseAnalytics.setUserProperty("user_id", userId)
    }

    override fun clear() {
        firebaseAnalytics.setUserId(null)
        FirebaseCrashlytics.getInstance().setUserId("")
    }

}
