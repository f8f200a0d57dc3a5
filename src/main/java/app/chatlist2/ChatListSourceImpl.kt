/*
 * Merges the organization's chats, article chats and failed messages into one list, then filters
 * it by a name query and maps each chat to a UI model. createChatsFlow joins the three repository
 * streams through ChatsCombiner, which orders the chats; observeItems pairs that result with the
 * latest query pushed by setName. The query subject has no starting value, so observeItems emits
 * nothing until setName has been called.
 */
package app.chatlist2

import app.adapters.MessageItem as MessageUiModelLite
import app.chat.ui.ChatUiModel
import app.chat4.ChatRepository2
import app.injection4.ModelMapper
import app.messages.MessageStore
import app.settings.OrganizationStore
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.domain.MessageWithRelations2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.Function3
import app.chat.TypedMapper

class ChatListSourceImpl(
     private val chatsRepository: ChatRepository2,
     private val messagesRepository: MessageStore,
     chatToUiMapper: ModelMapper,
     messageUiModelLiteMapper: ModelMapper,
     private val organizationStore: OrganizationStore
) : ItemSource {
    private val chatToUiMapper = TypedMapper<ChatWithInfo, ChatUiModel>(chatToUiMapper)
    private val messageUiModelLiteMapper = TypedMapper<MessageWithRelations2, MessageUiModelLite>(messageUiModelLiteMapper)
    private val filterSubject = BehaviorSubject.create<String>()

    override fun setName(text: String) {
        filterSubject.onNext(text)
    }

    /**
     * combineLatest re-runs filterChats whenever either the chat data or the query changes, always
     * with the newest of each.
     */
    override fun observeItems(): Observable<List<ChatUiModel>> {
        return Observable.combineLatest(
                createChatsFlow(),
                filterSubject,
                ::filterChats
            )
    }

    private fun filterChats(
        chats: ChatsWrapper,
        query: String
    ): List<ChatUiModel> {
        return chats.chats.filter {

            // Matching ignores case. Chats with a null title never match, while an empty query
            // matches every chat that has a title.
            it.title?.contains(query, true) ?: false
        }.map { chat ->
            chatToUiMapper.map(chat).let {
                // The last message is the first entry in messages with this chat's id, or null
                // when there is none.
                it.copy(lastMessage = chats.messages.firstOrNull {
                    it.message.chatId == chat.chat.id
                }?.let { messageUiModelLiteMapper.map(it) })
            }
        }
    }

    private fun createChatsFlow(): Observable<ChatsWrapper> {
        // The org id is read once, when the flow is built, so each observeItems call follows the
        // org id current at that moment.
        return Observable.combineLatest(
            chatsRepository.observeChats(organizationStore.orgId),
            chatsRepository.observeArticleChats(
                organizationStore.orgId,
                false
            ),
            messagesRepository.observeFailed(),
            ChatsCombiner()
        )
    }

    private class ChatsCombiner :
        Function3<List<ChatWithInfo>, List<ChatWithInfo>, List<MessageWithRelations2>, ChatsWrapper> {
        override fun apply(
            chats: List<ChatWithInfo>,
            articleChats: List<ChatWithInfo>,
            messages: List<MessageWithRelations2>
        ): ChatsWrapper {
            // Article chats flagged as my chat are dropped. A chat present in both lists is not
            // merged and appears twice.
            return ChatsWrapper(
                chats = (chats + articleChats
                    .filter { !it.chat.isMyChat })
                    .map {
                        it to messages.find { message ->
                            message.message.chatId == it.chat.id
                        }
                    }.sortedWith(MessageDateComparator())
                    .map { it.first },
                messages = messages
            )
        }
    }

    private data class ChatsWrapper(
        val chats: List<ChatWithInfo>,
        val messages: List<MessageWithRelations2>
    )

    /**
     * Sorts newest first, so message dates 300 and 100 give 300 before 100. A chat with no message
     * counts as date 0 and sinks to the end; sortedWith is stable, so ties keep their input order.
     */
    private class MessageDateComparator : Comparator<Pair<ChatWithInfo, MessageWithRelations2?>> {
        override fun compare(
            o1: Pair<ChatWithInfo, MessageWithRelations2?>,
            o2: Pair<ChatWithInfo, MessageWithRelations2?>
        ): Int {
            return (o2.second?.message?.date ?: 0L)
                .compareTo(o1.second?.message?.date ?: 0L)
        }
    }
}
