/*
 * One-off UI effects, whose only case is a toast carrying a message string.
 */
package app.assignee

import app.mvi.AndroidInjector as ViewEffect

sealed class UiEffect : ViewEffect {

    data class ShowToastByString(val message: String) : UiEffect()

}
