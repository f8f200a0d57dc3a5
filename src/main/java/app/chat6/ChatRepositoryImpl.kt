/*
 * Backs EntityDao with the local chat store, the message store, the websocket source and
 * notifications, mostly by handing each call to a single store method. observeLoading is the
 * multi-step path: it cancels the chat's notification, then sets the current chat first from local
 * data and then from the getChatMembers result merged with the local draft. observeMentions joins
 * the mention payload's messages with its users, chats and titles into MentionItem rows.
 * markMessage and clearChatMessages both depend on the chat's last message id.
 */
package app.chat6

import androidx.core.app.NotificationManagerCompat
import app.chat3.ChatDao
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.domain.ChatWithInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import mention.MentionItem
import app.messages.MessageStore
import app.results.ResultSource
import app.settings.OrganizationStore
import timber.log.Timber

class ChatRepositoryImpl(
    private val repository: ChatDao,
    private val messagesRepository: MessageStore,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val websocketRepository: ResultSource,
    private val organizationStore: OrganizationStore
) : EntityDao {

    // Keeps the locally stored draft on the chat loaded from the server.
    private fun ChatModel.mergeDraft(other: ChatModel?): ChatModel {
        // apply changes the receiver in place and returns it, and a null other clears its draft.
        return apply { draft = other?.draft }
    }

    override fun getAll(): Observable<ChatWithInfo> {
        return repository.observeChats()
    }

    override fun getChat(id: Long): Observable<ChatModel> {
        return repository.observeChat(id)
    }

    override fun observeById(id: Long): Single<ChatModel> {
        return repository.deleteChat(id)
    }

    override fun findLast(id: Long): Maybe<ChatModel> {
        return repository.findChatById(id)
    }

    override fun findCardId(id: Long): Single<Long> {
        return repository.countMessages(id)
    }

    override fun setFlag(id: Long, flag: Boolean): Completable {
        return repository.observeMessages(id, flag)
    }

    override fun observeChanges(id: Long): Single<ChatModel> {
        return repository.getChatMembers(id)
    }

    override fun markMessage(id: Long, messageId: Long) {
        val lastId = repository.getLastMessageId(id)
        // Only moves the read mark forward: with a last id of 40, messageId 41 calls markRead
        // while 40 or 39 do nothing; with no last id, any messageId is marked.
        if (lastId == null || messageId > lastId) {
            repository.markRead(id, messageId)
        }
    }

    override fun observeUnread(id: Long): Completable {
        return repository.observeChatUnread(id)
    }

    override fun observeStatus(): Observable<*> {
        return websocketRepository.getItems()
    }

    override fun observeLoading(id: Long): Completable {
        Timber.d("setActiveChat = $id")
        // toInt keeps the low 32 bits of the id, so this cancels the notification posted under
        // that narrowed id.
        notificationManagerCompat.cancel(id.toInt())
        // The local chat emits first, then the merged one, and each emission becomes the current
        // chat; the merged item appears only when both sources yield a chat, since zipping with an
        // empty Maybe is empty. With no local chat nothing emits, so an empty ChatModel is set; on
        // error an empty ChatModel is also set and the error still reaches the caller.
        return Maybe.concat(
            repository.findChatById(id),
            repository.getChatMembers(id)
                .toMaybe()
                .zipWith(repository.findChatById(id), { workId, workId2 ->
                    workId.mergeDraft(workId2)
                })
        )
            .defaultIfEmpty(ChatModel())
            .doOnNext { repository.setCurrentChat(it) }
            .doOnError { repository.setCurrentChat(ChatModel()) }
            .ignoreElements()
    }

    override fun clearChatMessages(id: Long) {
        // Nothing is cleared when the chat has no last message id.
        repository.getLastMessageId(id)?.let {
            messagesRepository.clearParent(id, it)
        }
        Completable.complete()
    }

    override fun clearAll() {
        repository.setCurrentChat(ChatModel())
    }

    override fun observeMentions(): Observable<List<MentionItem>> {
        // The stream starts with an empty list, and any error is replaced by one empty list before
        // completing, so a subscriber always sees at least one value.
        return messagesRepository.getMessage(organizationStore.getOrgId())
            .map<List<MentionItem>> { mentions ->
                mentions.messages.map { model ->
                    val user = mentions.users.find { it.id == model.authorId }
                    val chat = mentions.chats.find { it.id == model.chatId }
                    // Card titles are matched by the message's chatId, group titles by the chat's
                    // parentId.
                    val card = mentions.cardTitles.find { it.id == model.chatId}
                    val group = mentions.groupTitles.find { it.id == chat?.parentId }
                    // A chat missing from the payload yields chatType GROUP but an empty title,
                    // because chat?.type is null and falls to else.
                    MentionItem(
                        msgId = model.id,
                        chatId = model.chatId,
                        userName = user?.fullName.orEmpty(),
                        userAvatarUrl = user?.avatar?.url,
                        createdAt = model.date,
                        chatType = chat?.type ?: ChatType.GROUP,
                        chatTitle = when(chat?.type){
                            ChatType.CARD ->card?.title.orEmpty()
                            ChatType.GROUP-> group?.title.orEmpty()
                            else -> ""
                        },
                        text = model.text.orEmpty(),
                        isUnread = model.id in mentions.unreadMessages
                    )
                }
            }
            .toObservable()
            .onErrorResumeNext(Observable.just(emptyList()))
            .startWith(emptyList<MentionItem>())
    }

    override fun updateState(id: Long, state: Int, parentId: Long?): Completable {
        // Arguments reach saveMessage in the order state, parentId, id.
        return repository.saveMessage(state, parentId, id)
    }

    override fun observeChatInfo(id: Long): Observable<ChatWithInfo> {
        // The organization id is read once, when this is called.
        return repository.observeTyping(id, organizationStore.getOrgId())
    }

    override fun observeDeleted(id: Long): Observable<Unit> {
        // Emits Unit each time observeAllChats emits this id; other ids are dropped.
        return repository.observeAllChats()
            .filter { it == id }
            .map {}
    }

    override fun resetUnread(id: Long) {
        // Unlike clearChatMessages, this passes null instead of the chat's last message id.
        messagesRepository.clearParent(id, null)
    }
}
