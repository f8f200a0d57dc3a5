/*
 * Returns a deferred step that sets a card's last update to the fixed timestamp and saves it.
 */
package app.cards2

import com.obvolia.android.models.db.CardModel
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Stamps [timestamp] as the card's last update and stores the card.
 */
internal class CardLastUpdateSetter(
        private val timestamp: Long,
        private val repository: CardRepositoryImpl
) : (CardModel) -> CompletableSource {
    override fun invoke(card: CardModel): CompletableSource {
        // fromAction runs the write only on subscription, and each subscription repeats it.
        return Completable.fromAction { stampLastUpdate(card) }
    }

    private fun stampLastUpdate(card: CardModel) {
        card.lastUpdate = timestamp
        repository.db.getCardDao().insertOrReplaceCard(card)
    }
}
