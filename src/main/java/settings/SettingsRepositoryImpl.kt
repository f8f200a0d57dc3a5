/*
 * Builds UserSettings from the current user's phone flag and the stored update-warning period, and
 * sends setting changes either to the local settings store or to the user repository.
 */
package settings

import app.data.AppRepository
import app.settings.AppSettings
import settings2.UserSettings
import io.reactivex.Completable

class SettingsRepositoryImpl(private val userRepository: AppRepository,
                             private val appSettingsStore: AppSettings) : SettingsRepository {

    /**
     * The getter has no backing field, so each read fetches the current user and stored period
     * again.
     */
    override val userSettings: UserSettings get() {
        val user = userRepository.getCurrentUser()
        return UserSettings(
            user.showMyPhone,
            appSettingsStore.getUpdateWarnPeriod())
    }


    override fun setUpdateWarnPeriod(feedPeriod: AppSettings.UpdateWarnPeriod) {
        appSettingsStore.setUpdateWarnPeriod(feedPeriod)
    }


    /**
     * Hands the flag to the repository's setNotificationsEnabled and returns that Completable for
     * the caller to subscribe to.
     */
    override fun setConfidentialControl(notificationsEnabled: Boolean): Completable {
        return userRepository.setNotificationsEnabled(notificationsEnabled)
    }
}
