/*
 * Effects implementing the interface imported as UiEffect; the one case carries a message string.
 */
package app.card2

import app.mvi.AndroidInjector as UiEffect

sealed class ToastEffect : UiEffect {
    data class ShowToastByString(val message: String) : ToastEffect()
}
