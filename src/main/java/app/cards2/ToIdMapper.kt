/*
 * Maps a card delete event to the id of its card.
 */
package app.cards2

import app.events2.CardDeleteEvent

internal object ToIdMapper : (CardDeleteEvent) -> Long? {
    override fun invoke(it: CardDeleteEvent): Long? = it.cardId
}
