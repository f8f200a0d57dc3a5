package app.cards2

import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.server.CardAttachmentsResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Writes [response] attachments onto the card, saves it and drops the card's pending attachment row [id].
 */
internal class AttachFilesToCard(
        private val response: CardAttachmentsResponse,
        private val repository: CardRepositoryImpl,
        private val id: Long
) : (CardModel) -> CompletableSource {
    override fun invoke(card: CardModel): CompletableSource {
        return Completable.fromCallable {
            // Only attachment ids are kept on the card, and an empty response clears them.
            card.attachments = response.attachments.map { it.id }
            // The update runs before the activity record, so a failed update skips recording.
            repository.db.getCardDao().insertOrReplaceCard(card)
            repository.db.getUserActivityDao().deleteCardAttachment(id)
        }
    }
}
