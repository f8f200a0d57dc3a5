/*
 * One-off effects the settings view model emits; ShowToastByString carries a toast message.
 */
package app.settings2

import app.mvi.AndroidInjector as ViewEffect

sealed class SettingsEffect: ViewEffect {
    data class ShowToastByString(val message: String) : SettingsEffect()

    sealed class ToastEffect: SettingsEffect() {
        abstract val duration: Int
    }
}
