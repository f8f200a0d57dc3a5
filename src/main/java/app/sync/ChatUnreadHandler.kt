package app.sync

import app.api.ChatApi
import app.attachments2.FeedHashes.combinedHash
import app.chat.sync.ChatSource
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

/**
 * Хендлер события обновления состояния непрочитанного чата [FeedAction.UNREAD]+[FeedEntity.CHAT].
 *
 * В отличие от [ChatNewMessageHandler] работает не с отдельными сообщениями, а с чатами:
 * загружает их с сервера и сохраняет в [ChatSource].
 */
class ChatUnreadHandler(private val chatService: ChatApi,
                        private val chatStore: ChatSource
) : BaseFeedEventHandler() {

    /**
     * Chat ids go comma-joined into one getChats request, e.g. {1, 2} gives "1,2". Each emitted
     * value is passed to insertChats, and the first error fails the whole call.
     */
    override fun processEvents(set: Set<Long>) : Completable {
        return chatService.getChats(set.joinToString(","))
            .flatMapCompletable { Completable.fromAction { chatStore.insertChats(it) } }
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.CHAT, FeedAction.UNREAD)

    override fun parseEvent(event: FeedEvent): Long? =
        (event.id.entityId as? DefaultEntityId)?.id
}
