package app.chatlist2

import app.adapters.MessageUiModelLite
import app.chat.ui.ChatUiModel
import app.chat4.ChatRepository2
import app.injection4.ModelMapper
import app.messages.MessageStore
import app.settings.OrganizationStore
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.domain.MessageWithRelations2
import cw.p_2
import cx.a_2
import app.util.functional.f_2

class ChatListSourceImpl(
     private val chatsRepository: ChatRepository2,
     private val messagesRepository: MessageStore,
     private val chatToUiMapper: ModelMapper<ChatWithInfo, ChatUiModel>,
     private val messageUiModelLiteMapper: ModelMapper<MessageWithRelations2, MessageUiModelLite>,
     private val organizationStore: OrganizationStore
) : ItemSource {
    private val filterSubject = a_2.i1<String>()

    override fun setName(text: String) {
        filterSubject.d(text)
    }

    override fun observeItems(): p_2<List<ChatUiModel>> {
        return p_2.m(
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

            // A chat with no title never matches. The match ignores case, and an empty query
            // matches every titled chat.
            it.title?.contains(query, true) ?: false
        }.map { chat ->
            chatToUiMapper.map(chat).let {
                // The last message comes only from the failed-message list: the first one for this
                // chat, or null if there is none.
                it.copy(lastMessage = chats.messages.firstOrNull {
                    it.message.chatId == chat.chat.id
                }?.let { messageUiModelLiteMapper.map(it) })
            }
        }
    }

    private fun createChatsFlow(): p_2<ChatsWrapper> {
        return p_2.l(
            chatsRepository.observeChats(organizationStore.orgId),
            chatsRepository.observeArticleChats(
                organizationStore.orgId,
                archive = false
            ),
            messagesRepository.observeFailed(),
            ChatsCombiner()
        )
    }

    private class ChatsCombiner :
        f_2<List<ChatWithInfo>, List<ChatWithInfo>, List<MessageWithRelations2>, ChatsWrapper> {
        override fun a(
            chats: List<ChatWithInfo>,
            articleChats: List<ChatWithInfo>,
            messages: List<MessageWithRelations2>
        ): ChatsWrapper {
            return ChatsWrapper(
                chats = (chats + articleChats
                    .filter { !it.chat.isMyChat })
                    .map {
                        // Each chat is paired with its first failed message so the sort can use
                        // that message's date. The pair is discarded after sorting.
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

    private class MessageDateComparator : Comparator<Pair<ChatWithInfo, MessageWithRelations2?>> {
        override fun compare(
            o1: Pair<ChatWithInfo, MessageWithRelations2?>,
            o2: Pair<ChatWithInfo, MessageWithRelations2?>
        ): Int {
            // Newest first, and a chat with no message counts as date 0. For example, dates 200,
            // none and 100 sort to 200, 100, none. The sort is stable, so ties keep their input
            // order.
            return (o2.second?.message?.date ?: 0L)
                .compareTo(o1.second?.message?.date ?: 0L)
        }
    }
}
