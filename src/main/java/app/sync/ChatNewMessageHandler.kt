package app.sync

import app.api.MessageApi
import app.attachments2.FeedHashes.combinedHash
import app.messages.CompositeApi
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.MessageFeedExtra
import io.reactivex.Completable

/**
 * Хендлер события нового сообщения чата [FeedAction.NEW_MESSAGE]+[FeedEntity.CHAT].
 *
 * Получает id сообщения из экстры события [MessageFeedExtra], ищет это сообщение по id на сервере и
 * сохраняет через композитный обсёрвер.
 */
class ChatNewMessageHandler(
    private val messageService: MessageApi,
    private val compositeInsertDelegate: CompositeApi
) : BaseFeedEventHandler() {

    /**
     * Message ids are sent comma-joined in one request, and each result is saved through
     * observeComposite.
     */
    override fun processEvents(set: Set<Long>): Completable {
        return messageService.getMessages(set.joinToString(","))
            .flatMapSingle {
                compositeInsertDelegate.observeComposite(it)
            }
            .ignoreElements()
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.CHAT, FeedAction.NEW_MESSAGE)

    /**
     * The id comes from the MessageFeedExtra, not from event.id. Any other extra type gives null.
     */
    override fun parseEvent(event: FeedEvent): Long? {
        val extra = event.extra
        return (extra as? MessageFeedExtra)?.messageId
    }
}
