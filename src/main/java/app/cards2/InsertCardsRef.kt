/*
 * Forwards a cards response to the card store's insertCards, returning nothing.
 */
package app.cards2

import app.cards.CardStore2
import com.obvolia.android.models.server.CardsResponse

internal class InsertCardsRef(private val receiver: CardStore2) : (CardsResponse) -> Unit {
    override fun invoke(response: CardsResponse) = receiver.insertCards(response)
}
