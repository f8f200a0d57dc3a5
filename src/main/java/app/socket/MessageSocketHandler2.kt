/*
 * Stores a new chat message through ChatDao, but only when the first message of a CompositeObject
 * has one of five allowed types.
 */
package app.socket

import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.server.CompositeObject

import app.chat3.ChatDao
import app.logging.Logger
import io.reactivex.Scheduler
import app.socket2.CommandType
import app.socket2.SocketMessage

class MessageSocketHandler2(
        private val chatRepository: ChatDao,
        private val handlerScheduler: Scheduler) : ChatMessageListener {

    override fun onMessage(command: SocketMessage) {
        if (command.commandType != CommandType.NEW_MESSAGE || command.obj !is CompositeObject) return
        val allowedTypes = listOf(MessageType.MESSAGE, MessageType.ATTACHMENT, MessageType.FORWARD, MessageType.REPLY, MessageType.CARD)
        // If firstMessage is missing or its type is not listed, messageServerModel is null and
        // nothing is inserted.
        val messageServerModel = (command.obj as CompositeObject).firstMessage?.takeIf { allowedTypes.contains(it.type) }
        messageServerModel?.let {
            chatRepository.insertServerMessage(it)
                    .observeOn(handlerScheduler)
                    .subscribe({
                        // Here it refers to the message from let, because the completion callback
                        // takes no argument.
                        Logger.info("UnreadCount for chat ${it.chatId} incremented")
                    }, Logger::e)
        }
    }
}
