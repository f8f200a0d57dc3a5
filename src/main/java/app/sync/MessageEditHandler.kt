/*
 * Handles message-edit feed events like MessageDeleteHandler: parseEvent takes the message id from
 * a DefaultEntityId, and processEvents reloads the whole set from MessageApi and saves each result
 * through CompositeApi.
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
 * Хендлер события редактирования сообщения [FeedAction.EDIT]+[FeedEntity.MESSAGE].
 *
 * Ожидает [DefaultEntityId], парсит его для получения непосредственно id сообщения.
 */
class MessageEditHandler(private val messageService: MessageApi,
                         private val compositeInsertDelegate: CompositeApi
) : BaseFeedEventHandler() {

    override fun processEvents(set: Set<Long>) : Completable {
        // flatMapSingle subscribes to observeComposite for each fetched message as it arrives.
        // ignoreElements drops their outputs, so the Completable signals only that all saves
        // finished or that one failed.
        return messageService.getMessages(set.joinToString(","))
            .flatMapSingle { compositeInsertDelegate.observeComposite(it) }
            .ignoreElements()
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.MESSAGE, FeedAction.EDIT)

    override fun parseEvent(event: FeedEvent): Long? =
        (event.id.entityId as? DefaultEntityId)?.id
}
