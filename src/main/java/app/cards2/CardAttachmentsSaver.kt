/*
 * Builds a deferred step that copies the response's attachment ids onto a card and saves it
 * through the repository's card DAO.
 */
package app.cards2

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.server.CardAttachmentsResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Saves [response].attachments to the card and stores the card.
 */
internal class CardAttachmentsSaver(
        private val response: CardAttachmentsResponse,
        private val repository: CardRepositoryImpl
) : (CardModel) -> CompletableSource {
    override fun invoke(card: CardModel): CompletableSource {
        // fromCallable defers the write until subscription, so nothing touches the database until
        // the Completable is subscribed.
        return Completable.fromCallable { saveAttachments(card) }
    }

    private fun saveAttachments(card: CardModel): Any? {
        card.attachments = response.attachments.map { it.id }
        return repository.db.getCardDao().insertOrReplaceCard(card)
    }
}
