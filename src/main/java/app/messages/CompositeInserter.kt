package app.messages

import app.chat.sync.ChatSource
import app.chat2.ChatSyncRepository
import app.sync2.MessageCallback
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.CompositeObject
import io.reactivex.Single

/**
 * Stores what the server sent with its messages: the users, then the chats, then the parent
 * messages and the messages, all in one transaction. The newest message of each chat is recorded
 * as that chat's range.
 */
class CompositeInserter(
    private val messageStore: MessageCallback,
    private val chatStore: ChatSource,
    private val perLaunchStore: ChatSyncRepository,
    private val db: TgzDatabase
) : CompositeApi {

    override fun observeComposite(entity: CompositeObject): Single<CompositeObject> = Single.fromCallable {
        db.runInTransaction {
            entity.users.forEach { db.getUserDao().insertUser(it) }
            if (entity.chats.isNotEmpty()) chatStore.insertChats(entity.chats)
            messageStore.onMessagesLoaded(entity.parentMessages + entity.messages)
        }
        entity.messages.groupBy { it.chatId }.forEach { (chatId, messages) ->
            perLaunchStore.updateRange(chatId, messages.maxOf { it.id })
        }
        entity
    }
}
