package app.chat

import app.adapter.model.ListItem
import app.adapters.MessageItem
import app.chat.ui.CardsChatsModel
import app.chat.ui.ChatUiModel
import app.chat3.ChatDao
import app.chat4.ChatRepository2
import app.injection4.ModelMapper
import app.messages.MessageStore
import app.settings.OrganizationStore
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.domain.MessageWithRelations2
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Интерактор для экрана со списком чатов.
 */
class ChatListInteractor(
    private val chatsRepository: ChatRepository2,
    private val messagesRepository: MessageStore,
    chatToUiMapper: ModelMapper,
    messageUiModelMapper2: ModelMapper,
    private val organizationStore: OrganizationStore,
    private val chatRepository: ChatDao,
): ChatsInteractor {

    private val chatToUiMapper = TypedMapper<ChatWithInfo, ChatUiModel>(chatToUiMapper)
    private val messageUiModelMapper2 = TypedMapper<MessageWithRelations2, MessageItem>(messageUiModelMapper2)

    /**
     * Read once at construction, so a later organization change does not affect this instance.
     */
    private val organizationId: Long = organizationStore.orgId

    /**
     * Построение модели чата.
     *
     * @param chat Модель чата со всей информацией
     * @param message Последнее сообщение в чате
     * @return Модель данных чата
     */
    private fun buildChatUiState(chat: ChatWithInfo, message: MessageWithRelations2): ChatUiModel {
        // The given message always replaces whatever last message the chat mapper produced.
        return chatToUiMapper
                .map(chat)
                .copy(lastMessage = messageUiModelMapper2.map(message))
    }

    override fun getChat(chatId: Long): Completable {
        return chatRepository.findChatById(chatId).switchIfEmpty(chatRepository.getChatMembers(chatId)).ignoreElement()
    }

    override fun observeUpdateWarnPeriod(): Observable<List<ChatWithInfo>> {
        return chatsRepository.observeAllChats()
    }

    /**
     * Наблюдение за списком чатов пользователя.
     *
     * @return Наблюдаемый список чатов пользователя
     */
    override fun observeItems(): Observable<List<ListItem>> {

        /* Подписываемся на изменения групповых чатов */
        val observeDepartments = chatsRepository.observeDepartmentChats(organizationId)
        val observeProjects = chatsRepository.observeProjectChats(organizationId)
        val observeProcesses = chatsRepository.observeProcessChats(organizationId)
        val observeDiscussions = chatsRepository.observeDiscussionChats(organizationId)
        val observePrivates = chatsRepository.observePrivateChats(organizationId)

        /* Подписываемся на изменения последней карточки чата */
        val observeLastCardWithLastMessage = chatsRepository.observeLastCardChat(organizationId)

        /* Наблюдаем за непрочитанными сообщениями в чате с карточкой */
        val observeMessageCount = chatsRepository.observeCardMessageCount(organizationId)

        val observeFailedMessages = messagesRepository.observeSending()
        val observeSentMessages = messagesRepository.observeSent()

        return Observable.combineLatest(
                observeDepartments,
                observeProjects,
                observeProcesses,
                observeDiscussions,
                observePrivates,
                observeLastCardWithLastMessage,
                observeMessageCount,
                observeFailedMessages,
                observeSentMessages
        ) { departments, projects, processes, discussions, privates, cards, messageCount, failedMessages, sentMessages ->

            /* Если удалось загрузить карточку чата */
            val veltaVikModel = if (cards.isNotEmpty()) {

                /* Если удалось загрузить последнее сообщение в чате с карточкой */
                if (sentMessages.isNotEmpty()) {
                    // Built only when both a card chat and a sent message exist, pairing the first
                    // of each.
                    CardsChatsModel(
                            unreadCount = messageCount,
                            lastUnreadChatModel = buildChatUiState(cards.first(), sentMessages.first())
                    )
                } else {
                    null
                }
            } else {
                null
            }

            /* В список попадают только активные личные чаты */
            val groupChats = mapChatsWithLastMessages(
                    departments + projects + processes + discussions + privates.filter { it.isActive } + cards,
                    failedMessages + if (veltaVikModel != null) emptyList() else sentMessages
            )

            // The card entry, when present, goes ahead of the sorted chats. While it exists, sent
            // messages are left out of the mapping above, so card chats can match only failed
            // messages.
            val chatListItems = arrayListOf<ListItem>().apply {
                if (veltaVikModel != null)
                    add(veltaVikModel)
                addAll(groupChats)
            }

            chatListItems
        }
    }

    /**
     * Наблюдение за последними сообщениями в чатах.
     *
     * @return Наблюдаемый список чатов пользователя с последними сообщениями
     */
    override fun observeChats(): Observable<List<ChatUiModel>> {
        val observeAllChats = chatsRepository.observeLastCardChat(organizationId)
        val observeSentMessages = messagesRepository.observeFailed()

        return Observable.combineLatest(observeAllChats, observeSentMessages, ::mapChatsWithLastMessages)
    }

    /**
     * Преобразование списка чатов и списка последних сообщений в единый список состояния чата.
     *
     * @param chats Список чатов
     * @param lastMessages Список последних сообщений
     * @return Список состояния чатов с последними сообщениями
     */
    fun mapChatsWithLastMessages(chats: List<ChatWithInfo>, lastMessages: List<MessageWithRelations2>): List<ChatUiModel> {
        // The result is in descending natural order of ChatUiModel.
        return chats.map { chat ->
            val chatUiModel = chatToUiMapper.map(chat)
            // The first match wins, so earlier entries take priority; observeChatList passes
            // failed messages before sent ones.
            val chatMessage = lastMessages.firstOrNull { it.message.chatId == chat.chat.id }
            chatUiModel.copy(lastMessage = chatMessage?.let { messageUiModelMapper2.map(it) })
        }.filter {
            // Card chats with no last message are dropped; chats of other types stay even without
            // one.
            it.type != ChatType.CARD || it.lastMessage != null
        }
            .sortedDescending()
    }

    override fun toggleCardNotification(chatId: Long): Completable {
        return chatRepository.deleteChat(chatId).ignoreElement()
    }
}
