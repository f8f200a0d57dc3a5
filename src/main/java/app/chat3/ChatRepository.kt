package app.chat3

import analytics.events.AnalyticsVisitor
import app.api.ChatApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.chat2.ChatSyncRepository
import app.events2.ChatDeleteEvent
import app.injection4.ModelMapper
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.Draft
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.server.MessageServerModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * One chat as the chat screen, the socket handlers and the lists see it: the stored row, its
 * server copy (chat.get), its draft, mute flag and unread counters, and which chat is open.
 * The open chat and the last read message ids live in [perLaunchStore] for the app's run.
 */
class ChatRepository(
    private val db: TgzDatabase,
    private val perLaunchStore: ChatSyncRepository,
    private val currentUserStore: UserSettingsStore,
    private val mapper: ModelMapper,
    private val chatStore: ChatSource,
    private val chatDeleteRxBus: ScreenController,
    private val chatService: ChatApi,
    private val analyticsManager: AnalyticsVisitor
) : ChatDao {

    private val chatDao get() = db.getChatDao()

    private fun storedChat(chatId: Long): ChatModel? = chatDao.getChatsByIds(listOf(chatId)).firstOrNull()

    private fun withInfo(chat: ChatModel): ChatWithInfo = mapper.map(chat) as ChatWithInfo

    /** The open chat with its info; a chat with id 0 while none is open. */
    override fun observeChats(): Observable<ChatWithInfo> {
        @Suppress("UNCHECKED_CAST")
        return (perLaunchStore.getSyncState() as Observable<ChatModel>)
            .switchMap { chat ->
                if (chat.id == 0L) Observable.just(ChatWithInfo(chat)) else observeTyping(chat.id, chat.orgId)
            }
    }

    override fun observeChat(chatId: Long): Observable<ChatModel> {
        @Suppress("UNCHECKED_CAST")
        return (chatDao.observeChatsByIds(listOf(chatId)) as io.reactivex.Flowable<List<ChatModel>>)
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .distinctUntilChanged()
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Mutes the chat when it is not muted and unmutes it when it is (chat.mute), and stores the
     * server's answer: the chat menu's toggle, the chat lists' swipe and the group space's switch.
     */
    override fun deleteChat(chatId: Long): Single<ChatModel> {
        return findChatById(chatId).switchIfEmpty(getChatMembers(chatId))
            .flatMap { chat ->
                chatService.muteChat(if (chat.isMuted) 0 else 1, chatId).firstOrError()
                    .map { answer -> chatDao.setChatMuted(answer.chatId, answer.isMute); chat.apply { isMuted = answer.isMute } }
            }
            .subscribeOn(Schedulers.io())
    }

    /** Stores the draft typed into the chat; an empty text removes it. */
    override fun observeChatByName(chatId: Long, name: String): Completable {
        return Completable.fromAction {
            chatDao.updateDraft(chatId, if (name.isEmpty()) null else Draft(name, System.currentTimeMillis()))
        }.subscribeOn(Schedulers.io())
    }

    override fun getCurrentChat(): ChatModel = perLaunchStore.getChat()

    /** The card a card chat belongs to (its parent). */
    override fun countMessages(chatId: Long): Single<Long> {
        return findChatById(chatId).map { it.parentId }.toSingle()
    }

    /** Sets the chat's mute flag as the server reported it. */
    override fun observeMessages(chatId: Long, flag: Boolean): Completable {
        return Completable.fromAction { chatDao.setChatMuted(chatId, flag) }.subscribeOn(Schedulers.io())
    }

    /** Loads the chat from the server (chat.get) and stores it. */
    override fun getChatMembers(chatId: Long): Single<ChatModel> {
        return chatService.getChats(chatId.toString())
            .map { serverChats -> chatStore.insertChats(serverChats).first { it.id == chatId } }
            .subscribeOn(Schedulers.io())
    }

    override fun setCurrentChat(chatModel: ChatModel) = perLaunchStore.saveChat(chatModel)

    /** Removes a chat the server deleted, with its messages; the chat-delete bus tells the screens. */
    override fun observeChatUnread(chatId: Long): Completable {
        return Completable.fromAction {
            chatDao.deleteChatMessages(chatId)
            chatStore.deleteChat(chatId)
        }.subscribeOn(Schedulers.io())
    }

    override fun findChatById(chatId: Long): Maybe<ChatModel> {
        return Maybe.fromCallable<ChatModel> { storedChat(chatId) }.subscribeOn(Schedulers.io())
    }

    override fun getLastMessageId(chatId: Long): Long? = perLaunchStore.getLastSyncId(chatId)

    override fun markRead(chatId: Long, messageId: Long) = perLaunchStore.updateRange(chatId, messageId)

    override fun observeTyping(chatId: Long, userId: Long): Observable<ChatWithInfo> {
        return observeChat(chatId).map { withInfo(it) }
    }

    /** The stored chat; an error when it is not stored. */
    override fun deleteMessages(chatId: Long): Single<ChatModel> = findChatById(chatId).toSingle()

    /** The unread state that the server sent for the chat (message read elsewhere). */
    override fun saveMessage(status: Int, messageId: Long?, chatId: Long): Completable {
        return Completable.fromAction { chatDao.updateChatState(chatId, status, messageId) }
            .subscribeOn(Schedulers.io())
    }

    override fun findMessage(messageId: Long): Maybe<ChatWithInfo> = findChatById(messageId).map { withInfo(it) }

    /**
     * A new message from someone else counts as unread in its chat, unless that chat is open or
     * the message is stored already (the socket's message handler stores it with the server's copy
     * of its chat, whose count holds it); the first such message becomes the chat's first unread one.
     */
    override fun insertServerMessage(messageServerModel: MessageServerModel): Completable {
        return Completable.fromAction {
            db.runInTransaction {
                val chat = storedChat(messageServerModel.chatId) ?: return@runInTransaction
                val isMine = messageServerModel.authorId == currentUserStore.getUser().id
                val isOpen = perLaunchStore.getChat().id == chat.id
                val isStored = db.chatMessageDao.getMessagesByServerIds(listOf(messageServerModel.id)).isNotEmpty()
                if (!isMine && !isOpen && !isStored) {
                    val firstUnread = chat.firstUnreadMessageId?.takeIf { chat.unreadCount > 0 && it > 0 }
                    chatDao.updateChatState(chat.id, chat.unreadCount + 1, firstUnread ?: messageServerModel.id)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /** The ids of chats deleted while the app runs. */
    override fun observeAllChats(): Observable<Long> {
        @Suppress("UNCHECKED_CAST")
        return (chatDeleteRxBus.getState() as Observable<Any>)
            .ofType(ChatDeleteEvent::class.java)
            .map { it.chatId }
    }
}
