package settings

import app.settings.AppSettings
import io.reactivex.Completable
import settings2.UserSettings

/**
 * What the settings screen reads and saves: the user's privacy choice and the feed period.
 */
interface SettingsRepository {

    val userSettings: UserSettings

    fun setUpdateWarnPeriod(feedPeriod: AppSettings.UpdateWarnPeriod)

    /** Shows or hides the user's phone to colleagues, on the server and then locally. */
    fun setConfidentialControl(notificationsEnabled: Boolean): Completable
}
