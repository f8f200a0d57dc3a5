/*
 * Takes the id of the first card; an empty card list throws.
 */
package app.cards2

import com.obvolia.android.models.server.CardsResponse

internal object FirstCardIdMapper : (CardsResponse) -> Long? {
    override fun invoke(response: CardsResponse): Long? = response.cards[0].id
}
