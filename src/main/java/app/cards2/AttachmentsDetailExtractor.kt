/*
 * Gives the first card's attachment details; no card or null details yields an empty list.
 */
package app.cards2

import com.obvolia.android.models.server.CardsResponse

internal object AttachmentsDetailExtractor : (CardsResponse) -> List<*> {
    override fun invoke(response: CardsResponse): List<*> =
            response.cards.firstOrNull()?.attachmentsDetail ?: emptyList<Any>()
}
