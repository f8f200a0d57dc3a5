/*
 * Actions the draft screen reports to its view model: card taps, scroll changes and back presses.
 */
package evnetix

import app.mvi.ViewEvent

sealed class DraftEvent : ViewEvent {

    data class CardClicked(val cardId: Long) : DraftEvent()

    data class ScrollState(val index: Int, val offset: Int) : DraftEvent()

    object BackClicked : DraftEvent()
}
