/*
 * User actions that SettingsViewModel.dispatchEvent maps to a repository write or to back
 * navigation.
 */
package app.settings2

import app.mvi.ViewEvent
import app.settings.AppSettings

sealed class SettingsEvent : ViewEvent {

    data class EnableConfidentialControl(val isEnabled: Boolean) : SettingsEvent()

    data class FeedPeriodSelection(val feedPeriod: AppSettings.UpdateWarnPeriod) : SettingsEvent()
    object NavigateBack : SettingsEvent()
}
