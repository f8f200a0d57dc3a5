/*
 * Gives the response's card list typed as a mutable list; the cast returns the same list, not a
 * copy.
 */
package app.cards2

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.server.CardsResponse

internal object CardsListProperty : (CardsResponse) -> MutableList<CardModel> {
    override fun invoke(response: CardsResponse): MutableList<CardModel> = response.cards as MutableList<CardModel>
}
