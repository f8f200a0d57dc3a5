/*
 * Immutable snapshot of what the settings screen shows: stored user settings, formatted device and
 * version strings, and visibility flags for the socket and session buttons. The view model
 * replaces it through copy on each change.
 */
package app.settings2

import app.mvi.UiState
import app.settings.AppSettings
import settings2.UserSettings

data class SettingsState (
    val userSettings: UserSettings,
    val manufacturer: String,
    val brand: String,
    val model: String,
    val sdk: String,
    val appVersion: String,
    val socketButtonIsVisible: Boolean,
    val sessionButtonIsVisible: Boolean,
) : UiState {

    companion object {
        /**
         * Fixed sample values that SettingsViewModel.createInitialState also returns as its
         * starting state.
         */
        fun preview() = SettingsState(
            userSettings = UserSettings(
                showMyPhone = true,
                feedPeriodType = AppSettings.UpdateWarnPeriod.ALL_TIME
            ),
            manufacturer = "Preview Manufacturer",
            brand =  "Preview Brand",
            model =  "Preview Model",
            sdk =  "Preview SDK",
            appVersion =  "1111",
            socketButtonIsVisible = true,
            sessionButtonIsVisible = true,
        )
    }
}
