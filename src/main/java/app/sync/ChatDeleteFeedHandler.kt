/*
 * Removes deleted chats from the local chat store by id. It makes no service call, and the whole
 * batch goes to the store at once.
 */
package app.sync

import app.attachments2.FeedHashes
import app.chat.sync.ChatSource
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

/**
 * Handler for processing chat deleted events
 */
class ChatDeleteFeedHandler(
    private val chatStore: ChatSource
) : BaseFeedEventHandler() {

    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.CHAT,
            FeedAction.DELETE
        )
    }

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        val groupId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null

        return groupId
    }

    override fun processEvents(events: Set<Long>): Completable {
        // fromCallable defers deleteChats until subscription and turns any exception it throws
        // into an error of the Completable.
        return Completable.fromCallable {
            chatStore.deleteChats(events.toList())
        }
    }


}
