/*
 * Holds the immutable state of the cards screen: the chosen sorting, whether a dialog is shown,
 * and a saved scroll position.
 */
package app.cardactivity

import app.mvi.UiState
import app.plan.CardSorting

data class CardsUiState(
    val sortSelection: CardSorting,
    val showDialog: Boolean,
    val scroll: Pair<Int, Int>,
) : UiState {

    override fun toString(): String =
        "State(sortSelection=$sortSelection, showDialog=$showDialog, scroll=$scroll)"

    companion object {
        /**
         * The starting state sorts by UPDATED, hides the dialog and sets scroll to (0, 0).
         */
        fun initial(): CardsUiState {
            return CardsUiState(
                sortSelection = CardSorting.UPDATED,
                showDialog = false,
                scroll = Pair(0, 0),
            )
        }
    }
}
