/*
 * One-off toast effects; the single variant carries the message text.
 */
package app.group2

import app.mvi.AndroidInjector as ViewEffect

sealed class ToastEvent : ViewEffect {

    data class ShowToastByString(val message: String) : ToastEvent()
}
