package app.cards

import com.obvolia.android.models.server.CardsResponse

/**
 * Writes the cards of a server response into the database and removes cards by id; CardStore is
 * the implementation.
 */
interface CardStore2 {

    fun insertCards(response: CardsResponse)

    fun removeCards(ids: List<Number>)
}
