/*
 * Card screen UI state; initialState shows the dialog with no items and no selection.
 */
package app.card2

import app.mvi.UiState
import cell.BoardColumn as Card

data class CardState(
    val showDialog: Boolean,
    val items: List<Card>,
    val selectedId: Long?
) : UiState {
    companion object {
        fun initialState() = CardState(
            showDialog = true,
            emptyList(),
            null
        )
    }
}
