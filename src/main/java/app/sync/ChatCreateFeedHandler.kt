/*
 * Collects the ids of created chats and fetches those chats from the chat service in one request,
 * then inserts the returned list into the local chat store.
 */
package app.sync

import app.attachments2.FeedHashes
import app.api.ChatApi
import app.chat.sync.ChatSource
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import kotlin.collections.joinToString

/**
 * Handler for processing chat created events
 */
class ChatCreateFeedHandler(
    private val chatService: ChatApi,
    private val chatStore: ChatSource
) : BaseFeedEventHandler() {

    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.CHAT,
            FeedAction.CREATE
        )
    }

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        val groupId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null

        return groupId
    }

    override fun processEvents(events: Set<Long>): Completable {
        // Ids are joined with commas, so the set {5, 9} is sent as "5,9". insertChats runs only
        // after getChats delivers its list, so a failed fetch writes nothing to the store.
        return chatService.getChats(events.joinToString(",")).flatMapCompletable { chatList ->
            Completable.fromAction {
                chatStore.insertChats(chatList)
            }
        }
    }

}
