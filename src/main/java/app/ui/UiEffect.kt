/*
 * Defines the sealed set of view effects, whose one case carries a toast message string.
 */
package app.ui

import app.mvi.AndroidInjector as ViewEffect

sealed class UiEffect: ViewEffect {
    data class ShowToastByString(val message: String): UiEffect()
}
