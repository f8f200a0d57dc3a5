/*
 * Events the list view sends to CardListPresenter: card taps, screen opening and scroll position.
 */
package app.cards6

import app.mvi.ViewEvent

sealed class CardsEvent: ViewEvent {
    data class CardClicked(val cardId: Long): CardsEvent()
    object ScreenOpened : CardsEvent()
    data class ScrollChanged(val index: Int, val offset: Int) : CardsEvent()
}
