/*
 * Reads the card list out of a cards response, unchanged.
 */
package app.cards2

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.server.CardsResponse

internal object CardsGetterProperty : (CardsResponse) -> List<CardModel> {
    override fun invoke(response: CardsResponse): List<CardModel> = response.cards
}
