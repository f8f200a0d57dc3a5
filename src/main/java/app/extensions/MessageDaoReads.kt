package app.extensions

import com.obvolia.android.data.db.MessageDao
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.MessageWithRelations
import io.reactivex.Flowable

// The sent messages of a chat, by bounds on the server id, in the named forms the repositories call, with their
// relations, as the chat's pages hold them (the paginator maps each as a MessageWithRelations).

@Suppress("UNCHECKED_CAST")
private fun MessageDao.withRelations(rows: Flowable<*>): Flowable<List<MessageWithRelations>> =
    (rows as Flowable<List<MessageModel>>).map { loadRelations(it) }

fun MessageDao.observeChatMessages(chatId: Long, fromId: Long, toId: Long): Flowable<List<MessageWithRelations>> =
    withRelations(observeChatMessages(chatId, fromId, toId, SendState.SUCCESS.value))

fun MessageDao.observeChatMessagesToEnd(chatId: Long, fromId: Long): Flowable<List<MessageWithRelations>> =
    withRelations(observeChatMessagesToEnd(chatId, fromId, SendState.SUCCESS.value))

fun MessageDao.observeChatMessagesToStart(chatId: Long, toId: Long): Flowable<List<MessageWithRelations>> =
    withRelations(observeChatMessagesToStart(chatId, toId, SendState.SUCCESS.value))

/** All sent messages of the chat: from server id 0 to the end. */
fun MessageDao.observeMessage(chatId: Long): Flowable<List<MessageWithRelations>> = observeChatMessagesToEnd(chatId = chatId, fromId = 0L)
