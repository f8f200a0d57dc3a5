package app.extensions

import com.obvolia.android.data.db.MessageDao
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.SendState
import io.reactivex.Flowable

// The sent messages of a chat, by bounds on the server id, in the named forms the repositories call.

@Suppress("UNCHECKED_CAST")
fun MessageDao.observeChatMessages(chatId: Long, fromId: Long, toId: Long): Flowable<List<MessageModel>> =
    observeChatMessages(chatId, fromId, toId, SendState.SUCCESS.value) as Flowable<List<MessageModel>>

@Suppress("UNCHECKED_CAST")
fun MessageDao.observeChatMessagesToEnd(chatId: Long, fromId: Long): Flowable<List<MessageModel>> =
    observeChatMessagesToEnd(chatId, fromId, SendState.SUCCESS.value) as Flowable<List<MessageModel>>

@Suppress("UNCHECKED_CAST")
fun MessageDao.observeChatMessagesToStart(chatId: Long, toId: Long): Flowable<List<MessageModel>> =
    observeChatMessagesToStart(chatId, toId, SendState.SUCCESS.value) as Flowable<List<MessageModel>>

/** All sent messages of the chat: from server id 0 to the end. */
fun MessageDao.observeMessage(chatId: Long): Flowable<List<MessageModel>> = observeChatMessagesToEnd(chatId = chatId, fromId = 0L)
