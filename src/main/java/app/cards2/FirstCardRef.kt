/*
 * Picks a list's first card, or null when the list is empty.
 */
package app.cards2

import com.obvolia.android.models.db.CardModel

internal object FirstCardRef : (List<CardModel>) -> CardModel? {
    override fun invoke(p1: List<CardModel>): CardModel? = p1.firstOrNull()
}
