package app.chat3

import android.app.Application
import androidx.room.Room
import analytics.events.AnalyticsVisitor
import app.api.ChatApi
import app.bus.ScreenController
import app.chat.sync.ChatSource
import app.chat2.ChatSyncRepository
import app.injection4.ModelMapper
import app.settings.UserSettingsStore
import app.chat6.ChatRepositoryImpl
import app.messages.MessageStore
import app.results.ResultSource
import app.settings.OrganizationStore
import app.socket.ChatSocketHandler
import app.socket.MessageSocketHandler2
import androidx.core.app.NotificationManagerCompat
import com.obvolia.android.models.server.ChatMuteResponse
import com.obvolia.android.models.server.DeleteChatModel
import com.obvolia.android.models.server.MessageReadEvent
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.ChatWithInfo
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.MessageExtra
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A chat's unread state follows the socket's new messages, through the app's chat repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRepositoryTest {

    private lateinit var db: TgzDatabase
    private lateinit var repository: ChatRepository
    private lateinit var handler: MessageSocketHandler2
    private var openChat = ChatModel()

    /** An interface whose answered calls are those of [answers]. */
    private inline fun <reified T> answering(vararg answers: Pair<String, () -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]?.invoke() ?: throw UnsupportedOperationException(method.name)
        } as T

    @Before
    fun open() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
            .allowMainThreadQueries().build()
        val chatStore = object : ChatSource {
            override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean) = emptyList<ChatModel>()
            override fun deleteChats(ids: List<Long>) = db.getChatDao().deleteChats(ids)
        }
        val withInfo = object : ModelMapper {
            override fun map(element: Any?, param: Any?) = ChatWithInfo(element as ChatModel)
        }
        repository = ChatRepository(
            db,
            answering<ChatSyncRepository>("getChat" to { openChat }),
            answering<UserSettingsStore>("getUser" to { UserModel().apply { id = 5 } }),
            withInfo, chatStore,
            answering<ScreenController>(), answering<ChatApi>(), answering<AnalyticsVisitor>()
        )
        handler = MessageSocketHandler2(repository, Schedulers.trampoline())
        db.getChatDao().insertChats(listOf(
            ChatModel(id = 1, orgId = 7, type = ChatType.GROUP),
            ChatModel(id = 2, orgId = 7, type = ChatType.PRIVATE)))
    }

    @After
    fun close() {
        db.close()
        RxJavaPlugins.reset()
    }

    private fun newMessage(id: Long, chatId: Long, authorId: Long) = SocketMessage(
        CommandType.NEW_MESSAGE,
        CompositeObject(messages = listOf(MessageServerModel(id, "hi", authorId, 100 + id, chatId,
            MessageType.MESSAGE, null, null, null, false, false, listOf(), null, MessageExtra(), id)))
    )

    private fun unread(chatId: Long) = db.getChatDao().getChatsByIds(listOf(chatId)).single()
        .let { it.unreadCount to it.firstUnreadMessageId }

    @Test
    fun messagesOfOthersCountAsUnreadUnlessTheirChatIsOpen() {
        handler.onMessage(newMessage(31, chatId = 1, authorId = 9))
        handler.onMessage(newMessage(32, chatId = 1, authorId = 9))
        // The user's own message, from another device, is read.
        handler.onMessage(newMessage(33, chatId = 1, authorId = 5))
        assertEquals(2 to 31L, unread(1))

        // A message into the chat on screen is read as it arrives.
        openChat = ChatModel(id = 2, orgId = 7, type = ChatType.PRIVATE)
        handler.onMessage(newMessage(34, chatId = 2, authorId = 9))
        assertEquals(0, unread(2).first)

        // One that the message handler has stored already, with the server's chat that counts it, is not counted again.
        db.getChatDao().updateChatState(1, 3, 31)
        db.getUserDao().insertUserModels(listOf(UserModel().apply { id = 9 }))
        db.chatMessageDao.insertMessage(MessageModel().apply { serverId = 35; chatId = 1; userId = 9 })
        handler.onMessage(newMessage(35, chatId = 1, authorId = 9))
        assertEquals(3 to 31L, unread(1))
    }

    @Test
    fun theServersReadMuteAndDeleteEventsChangeTheStoredChat() {
        val chatHandler = ChatSocketHandler(
            ChatRepositoryImpl(repository, answering<MessageStore>(),
                NotificationManagerCompat.from(RuntimeEnvironment.getApplication()),
                answering<ResultSource>(), answering<OrganizationStore>("getOrgId" to { 7L })),
            Schedulers.trampoline()
        )
        handler.onMessage(newMessage(31, chatId = 1, authorId = 9))

        // Read on another device: the server's count and first unread message replace the local ones.
        chatHandler.onMessage(SocketMessage(CommandType.READ_MESSAGE, MessageReadEvent(0, null, 1)))
        assertEquals(0 to null, unread(1))
        chatHandler.onMessage(SocketMessage(CommandType.MUTE_CHAT, ChatMuteResponse(1, true)))
        assertEquals(true, db.getChatDao().getChatsByIds(listOf(1L)).single().isMuted)
        chatHandler.onMessage(SocketMessage(CommandType.DELETE_CHAT, DeleteChatModel(1, 9)))
        assertEquals(emptyList<ChatModel>(), db.getChatDao().getChatsByIds(listOf(1L)))
    }
}
