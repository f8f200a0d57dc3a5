/*
 * Sealed set of view events: screen opening, a scroll index and offset, and clicked card ids.
 */
package app.cards6

import app.mvi.ViewEvent

sealed class CardsEvent : ViewEvent {
    object ScreenOpened : CardsEvent()
    data class ScrollState(val index: Int, val offset: Int) : CardsEvent()
    data class CardClicked(val cardId: Long) : CardsEvent()
}
