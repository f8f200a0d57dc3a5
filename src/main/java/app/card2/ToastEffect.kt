package app.card2

import app.mvi.UiEffect

/**
 * One-off effects that carry the text of a message.
 */
sealed class ToastEffect : UiEffect {
    data class ShowToastByString(val message: String) : ToastEffect()
}
