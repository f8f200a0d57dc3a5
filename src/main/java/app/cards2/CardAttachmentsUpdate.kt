package app.cards2

import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import timber.log.Timber

/**
 * Logs the new attachment list of card [id], writes the server ids onto the card and saves it.
 */
internal class CardAttachmentsUpdate(
        private val id: Long,
        private val attachments: List<*>,
        private val repository: CardRepositoryImpl
) : (CardModel) -> CompletableSource {
    override fun invoke(card: CardModel): CompletableSource {
        return Completable.fromCallable { saveCardAttachments(card) }
    }

    private fun saveCardAttachments(card: CardModel): Any? {
        val logger = Timber.Forest
        // Logged before saving, so the entry appears even when the update fails.
        logger.d("CHANGE CARD ${id} attachments to ${attachments.joinToString()}")
        // Every element must be an AttachmentModel or the cast throws; an empty list clears the
        // card's attachments.
        card.attachments = attachments.map { (it as AttachmentModel).serverId }
        return repository.db.getCardDao().insertOrReplaceCard(card)
    }
}
