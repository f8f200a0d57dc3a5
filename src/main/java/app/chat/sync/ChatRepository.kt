/*
 * Keeps local chat rows in step with server data. deleteChats removes the ids through two chat DAO
 * calls in one transaction and binds one ChatDeleteEvent per id on deleteChatBus. insertChats
 * turns server chats into ChatModel rows and, in one transaction, inserts them, passes the chats'
 * last messages to messageStore and calls updateGroup for every stored organization, then returns
 * the rows.
 */
package app.chat.sync

import app.bus.ScreenController
import app.events2.ChatDeleteEvent
import app.injection4.ModelMapper
import app.logging.Logger
import app.sync2.MessageCallback
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.server.ServerChat

class ChatRepository constructor(
    private val database: TgzDatabase,
    private val deleteChatBus: ScreenController,
    private val serverChatMapper: ModelMapper,
    private val messageStore: MessageCallback
) : ChatSource {

    override fun deleteChats(ids: List<Long>) {
        database.runInTransaction {
            Logger.log("Chats removing: start")

            database.getChatDao().deleteChatList(ids)
            database.getChatDao().deleteChats(ids)

            // Events are bound inside the transaction, one per id in list order, so a repeated id
            // yields a repeated event.
            for (id in ids) {
                deleteChatBus.bind(ChatDeleteEvent(id))
            }

            Logger.log("Chats removing: end")
        }
    }

    override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean): List<ChatModel> {
        Logger.log("Chats inserting: start")

        val newModels = if (useMapper) {
            serverChatMapper.mapList(newChats).map { it as ChatModel }
        } else {
            // Stored rows for all ids come from one query, keyed by id; a chat not yet stored
            // finds null and keeps only what the mapper gave it.
            val existedChats = database.getChatDao().getChatsByIds(newChats.map { it.id }).associateBy { it.id }
            newChats.map {
                val existed = existedChats[it.id]
                (serverChatMapper.map(it) as ChatModel).apply {
                    // A stored parentId wins over the server's, and draft always comes from the
                    // stored row, so a chat not yet stored gets a null draft.
                    parentId = existed?.parentId ?: it.parentId
                    draft = existed?.draft

                    // Keep the stored values where the server sent none
                    if (it.unreadCount == null) {
                        existed?.unreadCount?.run { unreadCount = this }
                    }
                    if (it.unreadMentionCount == null) {
                        existed?.unreadMentionCount?.run { unreadMentionCount = this }
                    }
                    if (it.isMuted == null) {
                        existed?.isMuted?.run { isMuted = this }
                    }

                    // The server's firstUnreadMessage is only tested for null; when it is null,
                    // the stored firstUnreadMessageId is copied over.
                    if (it.firstUnreadMessage == null) {
                        existed?.firstUnreadMessageId?.run {
                            firstUnreadMessageId = this
                        }
                    }
                }
            }
        }

        database.runInTransaction {
            database.getChatDao().insertChats(newModels)

            val oldLMs = newChats.mapNotNull { it.lastMessage }
            val oldLMsAuthorIds = oldLMs.map { it.authorId }.toSet()
            // Only last messages whose authors are stored are kept
            val validAuthorsIds = database.getUserDao().getUserIds(oldLMsAuthorIds.toList()).toSet()
            // Example: authors {1, 2} with only user 1 stored pass just user 1's messages; with no
            // last messages the set is empty, containsAll holds and an empty list is passed.
            if (validAuthorsIds.containsAll(oldLMsAuthorIds)) {
                messageStore.onMessagesLoaded(oldLMs)
            } else {
                messageStore.onMessagesLoaded(oldLMs.filter { validAuthorsIds.contains(it.authorId) })
            }

            // Runs after the insert in the same transaction, once per stored organization.
            database.getOrganizationDao().getAll().forEach {
                database.getOrganizationDao().updateGroup(it.id)
            }

            Logger.log("Chats inserting: end")
        }

        return newModels
    }
}
