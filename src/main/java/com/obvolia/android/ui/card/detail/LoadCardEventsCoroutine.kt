/*
 * Runs one card operation in a coroutine. For a card whose repeat type is not NEVER it calls
 * updateCardName with the card's base date and repeat label. For a NEVER card it reloads the card
 * by the presenter's card id instead.
 */
package com.obvolia.android.ui.card.detail

import cell.RepeatingCardCell
import com.obvolia.android.models.db.CardRepeatType
import app.util.extension.enumLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCardEventsCoroutine(private val card: RepeatingCardCell, private val presenter: CardDetailPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = if (card.type != CardRepeatType.NEVER) {
            // A missing base date is sent as 0L.
            presenter.cardInteractor.updateCardName(presenter.cardId, card.baseDate ?: 0L, card.type.enumLabel())
        } else {
            presenter.cardInteractor.loadCard(presenter.cardId)
        }

        // Failures are reported back on the main thread
        (result as Result<Unit>).exceptionOrNull()?.let { error ->
            withContext(Dispatchers.Main) { presenter.handleOperationFail(error) }
        }
    }
}
