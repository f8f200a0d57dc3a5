/*
 * Maps chat commands to a single EntityDao Completable and logs its outcome on handlerScheduler.
 */
package app.socket

import com.obvolia.android.models.server.ChatMuteResponse
import com.obvolia.android.models.server.DeleteChatModel
import com.obvolia.android.models.server.MessageReadEvent
import com.obvolia.android.models.server.ServerChat

import app.chat6.EntityDao
import app.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import app.socket2.CommandType
import app.socket2.SocketMessage

class ChatSocketHandler(
        private val chatInteractor: EntityDao,
        private val handlerScheduler: Scheduler
) : ChatMessageListener {

    override fun onMessage(command: SocketMessage) {
        // Each branch casts with as?, so a payload of the wrong type yields null. That command is
        // then skipped silently, the same as any command type not listed.
        val observable: Completable? = when (command.commandType) {
            in listOf(CommandType.CREATE_CHAT, CommandType.EDIT_CHAT) ->
                (command.obj as? ServerChat)?.let { chatInteractor.observeChanges(it.id).ignoreElement() }
            CommandType.MUTE_CHAT -> (command.obj as? ChatMuteResponse)?.let {
                chatInteractor.setFlag(
                        it.chatId,
                        it.isMute
                )
            }
            CommandType.READ_MESSAGE -> (command.obj as? MessageReadEvent)?.let {
                chatInteractor.updateState(
                        it.chatId,
                        it.unreadCount,
                        it.firstUnreadMessageId
                )
            }
            CommandType.DELETE_CHAT -> (command.obj as? DeleteChatModel)?.let {
                chatInteractor.observeUnread(
                        it.chatId
                )
            }
            else -> null
        }
        // Callbacks run on handlerScheduler, and the same log line is written for every command
        // type.
        observable?.observeOn(handlerScheduler)
                ?.subscribe({
                    Logger.info("saved chat from ChatSocketHandler")
                }, Logger::e)
    }
}
