package app.cards2

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.server.CardAttachmentsResponse
import io.reactivex.Completable as b_2
import io.reactivex.CompletableSource as f_2

/**
 * Saves [response].attachments to the card and stores the card.
 */
internal class CardAttachmentsSaver(
        private val response: CardAttachmentsResponse,
        private val repository: CardRepositoryImpl
) : (CardModel) -> f_2 {
    override fun invoke(card: CardModel): f_2 {
        return b_2.fromCallable { saveAttachments(card) }
    }

    /**
     * Returns the update result to the enclosing block.
     */
    private fun saveAttachments(card: CardModel): Any? {
        // Only attachment ids are stored; an empty response clears the card's attachments before
        // the update.
        card.attachments = response.attachments.map { it.id }
        return repository.db.getCardDao().insertOrReplaceCard(card)
    }
}
