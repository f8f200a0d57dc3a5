package app.chat6

import androidx.core.app.NotificationManagerCompat
import app.chat3.ChatDao
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import cw.b_2
import cw.l_2
import cw.p_2
import cw.w_2
import mention.MentionItem
import app.messages.MessageStore
import app.results.ResultSource
import settings.OrganizationStore
import wy.a_2

class ChatRepositoryImpl(
    private val repository: ChatDao,
    private val messagesRepository: MessageStore,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val websocketRepository: ResultSource,
    private val organizationStore: OrganizationStore
) : ChatRepository {

    // Keeps the locally stored draft on the chat loaded from the server.
    private fun ChatModel.mergeDraft(other: ChatModel?): ChatModel {
        return apply { draft = other?.draft }
    }

    override fun getAll(): p_2<*>? {
        return repository.observeChats()
    }

    override fun findById(id: Long): p_2<*>? {
        return repository.observeChat(id)
    }

    override fun observeById(id: Long): w_2<*>? {
        return repository.deleteChat(id)
    }

    override fun findLast(id: Long): l_2<*>? {
        return repository.findChatById(id)
    }

    override fun observeCount(id: Long): w_2<*>? {
        return repository.countMessages(id)
    }

    override fun setFlag(id: Long, flag: Boolean): b_2? {
        return repository.observeMessages(id, flag)
    }

    override fun observeChanges(id: Long): w_2<*>? {
        return repository.getChatMembers(id)
    }

    override fun moveTo(id: Long, messageId: Long) {
        val lastId = repository.getLastMessageId(id)
        // markRead runs only when messageId is past the stored id. With 40 stored, 45 is written
        // and 35 is ignored. A chat with no stored id accepts any value.
        if (lastId == null || messageId > lastId) {
            repository.markRead(id, messageId)
        }
    }

    override fun observeUnread(id: Long): b_2? {
        return repository.observeChatUnread(id)
    }

    override fun getPending(): p_2<*>? {
        return websocketRepository.getItems()
    }

    override fun observeDeleted(id: Long): b_2 {
        a_2.a.a("setActiveChat = $id")
        // The notification id is the chat id narrowed to Int. Ids beyond the Int range wrap
        // around, so two chats can share one notification id.
        notificationManagerCompat.cancel(id.toInt())
        return l_2.c(
            repository.findChatById(id),
            repository.getChatMembers(id)
                .H()
                .D(repository.findChatById(id), { workId, workId2 ->
                    workId.mergeDraft(workId2)
                })
        )
            .j(ChatModel())
            .r { repository.setCurrentChat(it) }
            .p { repository.setCurrentChat(ChatModel()) }
            .J()
    }

    override fun markDeleted(id: Long) {
        // Nothing is cleared when the chat has no stored last message id.
        repository.getLastMessageId(id)?.let {
            messagesRepository.clearParent(id, it)
        }
        b_2.h()
    }

    override fun clearAll() {
        // An empty ChatModel, not null, marks that no chat is current.
        repository.setCurrentChat(ChatModel())
    }

    override fun getDrafts(): p_2<*>? {
        return messagesRepository.getMessage(organizationStore.getOrgId())
            .w<List<MentionItem>> { mentions ->
                mentions.messages.map { model ->
                    val user = mentions.users.find { it.id == model.authorId }
                    // Card titles are matched by the message's chatId. Group titles are matched by
                    // the chat's parentId, so a group mention shows its parent's title.
                    val chat = mentions.chats.find { it.id == model.chatId }
                    val card = mentions.cardTitles.find { it.id == model.chatId}
                    val group = mentions.groupTitles.find { it.id == chat?.parentId }
                    // An unknown author yields an empty userName and a null avatar URL. A null
                    // text becomes an empty string.
                    MentionItem(
                        msgId = model.id,
                        chatId = model.chatId,
                        userName = user?.fullName.orEmpty(),
                        userAvatarUrl = user?.avatar?.url,
                        createdAt = model.date,
                        chatType = chat?.type ?: ChatType.GROUP,
                        chatTitle = when(chat?.type){
                            // When the chat is missing, chatType falls back to GROUP, but the
                            // title stays empty because chat?.type is null.
                            ChatType.CARD ->card?.title.orEmpty()
                            ChatType.GROUP-> group?.title.orEmpty()
                            else -> ""
                        },
                        text = model.text.orEmpty(),
                        isUnread = model.id in mentions.unreadMessages
                    )
                }
            }
            .I()
            .C0(p_2.u0(emptyList()))
            .L0(emptyList())
    }

    override fun updateState(id: Long, state: Int, parentId: Long?): b_2? {
        return repository.saveMessage(state, parentId, id)
    }

    override fun getLatest(id: Long): p_2<*>? {
        return repository.observeTyping(id, organizationStore.getOrgId())
    }

    override fun getRecent(id: Long): p_2<Unit> {
        return repository.observeAllChats()
            .Z { it == id }
            .x0 {}
    }

    override fun removeById(id: Long) {
        // Unlike markDeleted, this passes null instead of the chat's last message id.
        messagesRepository.clearParent(id, null)
    }
}
