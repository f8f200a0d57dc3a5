/*
 * Fetches and activates remote config asynchronously, then copies the recommended and required
 * versions and the org_auto_accept flag into app settings. The version pair is saved together with
 * a warning-time flag, and the flag is stored through setDebugMode on every successful fetch.
 */
package app.remoteconfig

import app.settings.AppSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class RemoteConfigSync(
    private val remoteConfig: FirebaseRemoteConfig,
    private val appSettingsStore: AppSettings
) : ConfigInteractor {
    override fun fetchConfig() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    Timber.d("Remote config fetching succeed")
                    val recommendedVer = remoteConfig.getLong("recommended_version")
                    val requiredVer = remoteConfig.getLong("required_version")
                    val orgAutoAccept = remoteConfig.getBoolean("org_auto_accept")

                    // Store the new version pair only when it differs from the saved one
                    val (prevRecVer, prevReqVer) = appSettingsStore.updateWarning
                    // For example, a saved pair (5, 3) and a fetched pair (6, 3) differ, so
                    // saveLastUpdateWarnTime(true) runs and (6, 3) is stored. Equal pairs leave
                    // both settings untouched.
                    if (prevRecVer != recommendedVer || prevReqVer != requiredVer) {
                        appSettingsStore.saveLastUpdateWarnTime(true)
                        appSettingsStore.updateWarning = Pair(recommendedVer, requiredVer)
                    }
                    appSettingsStore.setDebugMode(orgAutoAccept)

                    Timber.d("Remote config updates: recVer - $recommendedVer | reqVer - $requiredVer | autoAcc - $orgAutoAccept")
                } else {
                    // On failure nothing is written to settings, so the previously saved values
                    // stay in place.
                    Timber.e("Remote config fetching failed")
                }
            }
    }
}
