/*
 * Handles message-delete feed events by collecting message ids from DefaultEntityId entity ids. It
 * then fetches those messages from MessageApi in one request and stores each one through
 * CompositeApi.observeComposite.
 */
package app.sync

import app.api.MessageApi
import app.attachments2.FeedHashes.combinedHash
import app.messages.CompositeApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

/**
 * Хендлер события удаления сообщения [FeedAction.DELETE]+[FeedEntity.MESSAGE].
 *
 * Ожидает [DefaultEntityId], парсит его для получения непосредственно id сообщения.
 */
class MessageDeleteHandler(
    private val messageService: MessageApi,
    private val compositeInsertDelegate: CompositeApi
) : BaseFeedEventHandler() {

    override fun processEvents(set: Set<Long>): Completable {
        // The ids are joined with commas, so the set {3, 7} is requested as "3,7". ignoreElements
        // keeps only completion or the first error.
        return messageService.getMessages(set.joinToString(","))
            .flatMapSingle { compositeInsertDelegate.observeComposite(it) }
            .ignoreElements()
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.MESSAGE, FeedAction.DELETE)

    override fun parseEvent(event: FeedEvent) = (event.id.entityId as? DefaultEntityId)?.id
}
