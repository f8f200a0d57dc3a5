/*
 * Holds HomeViewModel's state: showDialog starts true, and groups starts empty.
 */
package app.velvelix

import app.mvi.UiState

data class ViewState(
    val showDialog: Boolean,
    val groups: List<Any> = emptyList(),
) : UiState {
    companion object Defaults {
        fun defaultState() = ViewState(showDialog = true)
    }
}
