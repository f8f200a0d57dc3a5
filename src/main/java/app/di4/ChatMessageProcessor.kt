package app.di4

import app.chat3.ChatDao
import app.data.UserRepository
import app.messages.MessageStore
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.DeleteMessagesModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The socket's message commands (new, edited, invite and remove messages, deletes) as the
 * message store keeps them. The graph names it MessageSocketInteractor.
 */
class ChatMessageProcessor(
    private val messagesRepository: MessageStore,
    private val userRepository: UserRepository,
    private val chatRepository: ChatDao
) : AttachmentApi {

    /**
     * Before a pushed composite is stored, the chats its messages belong to are made known
     * (the stored row, or chat.get when the chat is new, as after an invite), and the authors
     * it does not carry are fetched. The composite itself is handed on unchanged.
     */
    override fun observeComposite(composite: CompositeObject): Single<CompositeObject> {
        val knownChats = composite.chats.map { it.id }.toSet()
        val missingChats = composite.messages.map { it.chatId }.filter { it !in knownChats }.distinct()
        val knownUsers = composite.users.map { it.id }.toSet()
        val missingUsers = composite.messages.map { it.authorId }.filter { it !in knownUsers }.toSet()
        val chats = Observable.fromIterable(missingChats)
            .concatMapCompletable { chatRepository.findChatById(it).switchIfEmpty(chatRepository.getChatMembers(it)).ignoreElement() }
        val users = if (missingUsers.isEmpty()) Completable.complete() else userRepository.insertUsers(missingUsers)
        return chats.andThen(users).toSingleDefault(composite)
    }

    /** The server already deleted them: only the stored rows go. */
    override fun deleteMessages(msg: DeleteMessagesModel): Completable = messagesRepository.deleteAll(msg.ids)

    override fun saveComposite(composite: CompositeObject): Completable = messagesRepository.deleteComposite(composite)
}
