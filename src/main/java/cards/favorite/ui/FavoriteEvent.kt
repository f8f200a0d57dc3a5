/*
 * Screen events for the favorite-cards view model: a card tap, the list scroll position and a back
 * press.
 */
package cards.favorite.ui

import app.mvi.ViewEvent

sealed class FavoriteEvent : ViewEvent {
   data class CardClicked(val cardId: Long) : FavoriteEvent()
    data class ScrollState(val index: Int, val offset: Int) : FavoriteEvent()
    object BackPressed : FavoriteEvent()
}
