/*
 * Declares the closed set of view events a cards screen emits. Because the class is sealed, a when
 * over CardsEvent can be exhaustive without an else branch.
 */
package app.cardactivity

import app.mvi.ViewEvent
import app.plan.CardSorting

sealed class CardsEvent : ViewEvent {
    object Refresh : CardsEvent()
    data class CardClicked(val cardId: Long): CardsEvent()
    object Dismiss : CardsEvent()
    object Back : CardsEvent()
    internal data class CardSortingSelection(val sorting: CardSorting): CardsEvent()
    data class ScrollState(
        val index: Int,
        val offset: Int
    ): CardsEvent()
}
