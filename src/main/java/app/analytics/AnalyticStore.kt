package app.analytics

import com.obvolia.android.models.db.UserModel

/**
 * Where the signed-in user is made known to analytics, and forgotten on logout.
 */
interface AnalyticStore {
    fun logLogin(user: UserModel)

    fun clear()
}
