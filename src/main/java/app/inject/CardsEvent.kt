/*
 * Defines the cards screen's view events as a sealed hierarchy, so CardsPresenter.handleEvent can
 * match back, card click and scroll changes exhaustively.
 */
package app.inject

import app.mvi.ViewEvent

sealed class CardsEvent : ViewEvent {
    object Back : CardsEvent()

    data class CardClicked(val cardId: Long) : CardsEvent()

    data class ScrollChanged(
        val index: Int,
        val offset: Int,
    ) : CardsEvent() {
        // The string form is labelled "ScrollState".
        override fun toString(): String {
            return "ScrollState(index=$index, offset=$offset)"
        }
    }
}
