package app.cards2

import com.obvolia.android.models.db.CardModel
import io.reactivex.Completable as b_2
import io.reactivex.CompletableSource as f_2

/**
 * Stamps [timestamp] as the card's last update and stores the card.
 */
internal class CardLastUpdateSetter(
        private val timestamp: Long,
        private val repository: CardRepositoryImpl
) : (CardModel) -> f_2 {
    override fun invoke(card: CardModel): f_2 {
        return b_2.fromAction { stampLastUpdate(card) }
    }

    private fun stampLastUpdate(card: CardModel) {
        // Set in memory before the update, so the card object keeps the timestamp even if saving
        // fails.
        card.lastUpdate = timestamp
        repository.db.getCardDao().insertOrReplaceCard(card)
    }
}
