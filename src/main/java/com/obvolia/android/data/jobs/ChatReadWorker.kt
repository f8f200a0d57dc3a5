/*
 * Marks a chat's messages read as a reactive WorkManager job. createWork reads the chat id and an
 * optional last message id from the input data. For what the chat DAO's stream emits, it picks one
 * of three completables: mark everything read, mark up to lastMessageId, or hand off to
 * markReadIfUnread. The job emits success only after the chosen completable finishes, and an error
 * from it propagates into the returned Single.
 */
package com.obvolia.android.data.jobs

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.data.db.TgzDatabase
import javax.inject.Inject
import app.messages.MessageStore
import io.reactivex.Completable
import io.reactivex.Single

class ChatReadWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var messagesRepository: MessageStore

    @Inject
    lateinit var db: TgzDatabase

    private val chatDao by lazy { db.getChatDao() }

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }


    override fun createWork(): Single<Result> {
        val chatId = inputData.getLong("CHAT_ID", 0)
        // A missing or zero LAST_MESSAGE_ID becomes null, which means no upper bound; for example,
        // input 0 gives null and then markMessagesRead(chatId, null).
        val lastMessageId = inputData.getLong("LAST_MESSAGE_ID", 0).let {
            if (it == 0L) null else it
        }

        return chatDao.observeChatMembers(chatId)
                .flatMapCompletable { firstUnreadMessageId ->
                    if (lastMessageId == null) {
                        messagesRepository.markMessagesRead(chatId, null)
                    } else if (needsMarkRead(lastMessageId, firstUnreadMessageId)) {
                        messagesRepository.markMessagesRead(chatId, lastMessageId)
                    } else {
                        // Taken when the first unread id is past lastMessageId.
                        markReadIfUnread(chatId, firstUnreadMessageId)
                    }
                }
                .andThen(Single.defer { Single.just(Result.success()) })
    }

    /**
     * True when the first unread id is at or below lastMessageId. For example, with last 50, a
     * first unread of 42 gives true and 60 gives false.
     */
    private fun needsMarkRead(lastMessageId: Long, firstUnreadMessageId: Long): Boolean {
        return lastMessageId == 0L || firstUnreadMessageId <= lastMessageId
    }

    /**
     * Treats the draft stream's value as a count. Only a count above zero runs observeChatMessages
     * over the range 0 to firstUnreadMessageId; otherwise it completes at once.
     */
    private fun markReadIfUnread(chatId: Long, firstUnreadMessageId: Long) =
            chatDao.observeDraft(chatId)
                    .flatMapCompletable { unreadCount ->
                        if (unreadCount > 0) {
                            chatDao.observeChatMessages(chatId, 0, firstUnreadMessageId)
                        } else {
                            Completable.complete()
                        }
                    }
}
