package app.di4

import app.board.repository.CardRepository
import com.obvolia.android.models.db.BoardTaskModel
import io.reactivex.Completable

/**
 * The board side of the feed and socket sync, done by the board repository: board tasks from the
 * socket are stored, a removed task's card is dropped, board task ids are deleted or fetched again,
 * and an edited board is read anew.
 */
class BoardSyncInteractor(private val cardRepository: CardRepository) : ListApi {

    @Suppress("UNCHECKED_CAST")
    override fun moveCards(listId: MutableList<Any?>?): Completable =
        cardRepository.removeCards(listId as List<BoardTaskModel>)

    override fun markRead(messageId: Long): Completable = cardRepository.archiveCard(messageId)

    @Suppress("UNCHECKED_CAST")
    override fun updateAll(input: MutableList<Any?>?): Completable = cardRepository.saveCards(input as List<Long>)

    @Suppress("UNCHECKED_CAST")
    override fun archiveAll(input: MutableList<Any?>?): Completable = cardRepository.updateCards(input as List<Long>)

    override fun removeItem(messageId: Long): Completable = cardRepository.deleteCard(messageId)
}
