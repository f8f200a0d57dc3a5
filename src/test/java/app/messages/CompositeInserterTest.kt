/*
 * Wires the real message syncer, ChatRepository and CompositeInserter over one in-memory Room
 * database, with server APIs and side repositories replaced by reflection proxies. Feed events go
 * through FeedEventDispatcher to the registered handlers. The handlers fetch from the stubbed APIs
 * and hand the results to the inserter or the chat repository, and the tests read rows back
 * through the DAOs. The first test follows messages through creation, edit and deletion, and the
 * second follows chat creation and unread counts.
 */
package app.messages

import android.app.Application
import androidx.room.Room
import app.api.ChatApi
import app.api.MessageApi
import app.bus.ScreenController
import app.chat.sync.ChatRepository
import app.chat2.ChatSyncRepository
import app.di.providers.MetaInfoRepository
import app.injection4.MessageMapper
import app.injection4.ServerChatMapper
import app.links.Grouper
import app.sync.ChatCreateFeedHandler
import app.sync.ChatNewMessageHandler
import app.sync.FeedEventDispatcher
import app.sync.MessageDeleteHandler
import app.sync.MessageEditHandler
import app.sync2.MessageSyncerImpl
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.UserStatus
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import com.obvolia.android.models.server.FeedEventId
import com.obvolia.android.models.server.FeedExtra
import com.obvolia.android.models.server.MessageExtra
import com.obvolia.android.models.server.MessageFeedExtra
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import messagesync.DatabaseMessageSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Feed events fetch messages and chats from the server and store them through the app's repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompositeInserterTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh in-memory database,
     * which close() releases afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Every server message below uses this author's id as its sender.
     */
    private val author = UserModel(null, 5, null, "ann", null, null, UserStatus.ACTIVE, null, null)
    /**
     * Records each updateRange call as its first two arguments joined by a colon.
     */
    private val ranges = mutableListOf<String>()

    /**
     * Proxy passes null for calls with no arguments. That becomes an empty array, so answer can
     * index args without a null check, and whatever answer returns is the call's result.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * The ScreenController proxy answers null to every call, the MetaInfoRepository proxy returns
     * an empty map, and the Grouper returns an empty map.
     */
    private val chats = ChatRepository(
        db, proxy<ScreenController> { _, _ -> null }, ServerChatMapper(),
        MessageSyncerImpl(
            DatabaseMessageSync(db), MessageMapper(),
            proxy<MetaInfoRepository> { _, _ -> emptyMap<Long, Long>() }, Grouper { emptyMap() }
        )
    )
    /**
     * The inserter has its own syncer instance, but it shares the same database, so the repository
     * and the inserter write the same tables.
     */
    private val inserter = CompositeInserter(
        MessageSyncerImpl(
            DatabaseMessageSync(db), MessageMapper(),
            proxy<MetaInfoRepository> { _, _ -> emptyMap<Long, Long>() }, Grouper { emptyMap() }
        ),
        chats,
        proxy<ChatSyncRepository> { name, args -> if (name == "updateRange") ranges += "${args[0]}:${args[1]}"; null },
        db
    )

    /**
     * The id of the optional last message is passed alongside it. unread may be null, as the
     * second test needs.
     */
    private fun chat(id: Long, unread: Int?, last: MessageServerModel? = null) =
        ServerChat(id, ChatType.GROUP, 10, 0, 0, last?.id, last, unread, null, null, 0, null)

    /**
     * The edited and deleted flags default to false. Tests rebuild a message with them set to
     * simulate a server change.
     */
    private fun message(id: Long, text: String, edited: Boolean = false, deleted: Boolean = false) =
        MessageServerModel(id, text, author.id, 100 + id, 1, MessageType.MESSAGE, null, null, null,
            edited, deleted, listOf(), null, MessageExtra(), id)

    private fun event(entity: FeedEntity, action: FeedAction, id: Long, extra: FeedExtra? = null) =
        FeedEvent(0L, null, null, null, FeedEventId(action, entity, DefaultEntityId(id)), extra)

    /**
     * Reads back every message row of chat 1 for the assertions.
     */
    private fun rows() = db.getMessageDao().getMessagesForChats(listOf(1L)).map { it as MessageModel }

    @After
    fun close() = db.close()

    @Test
    fun newEditedAndDeletedMessagesChangeTheirRows() {
        val server = mutableMapOf<Long, MessageServerModel>()
        // Any MessageApi call is answered from the server map at call time. The first argument is
        // read as comma-separated ids, and an id missing from the map makes getValue throw.
        val messages = proxy<MessageApi> { _, args ->
            val ids = (args[0] as String).split(",").map { it.toLong() }
            Observable.just(CompositeObject(messages = ids.map { server.getValue(it) },
                chats = listOf(chat(1, 0)), users = setOf(author)))
        }
        // register returns the dispatcher, which allows the chained registration of the three
        // handlers.
        val dispatcher = FeedEventDispatcher()
            .register(ChatNewMessageHandler(messages, inserter))
            .register(MessageEditHandler(messages, inserter))
            .register(MessageDeleteHandler(messages, inserter))

        server[21] = message(21, "hi")
        server[22] = message(22, "there")
        // assertComplete requires the returned stream to finish without error before the next line
        // runs.
        dispatcher.dispatch(listOf(
            event(FeedEntity.CHAT, FeedAction.NEW_MESSAGE, 1, MessageFeedExtra(21)),
            event(FeedEntity.CHAT, FeedAction.NEW_MESSAGE, 1, MessageFeedExtra(22))
        )).test().assertComplete()
        assertEquals(listOf(21L to "hi", 22L to "there"), rows().map { it.serverId to it.text })
        // The two new messages lead to one range update, carrying chat 1 and the later message id
        // 22.
        assertEquals(listOf("1:22"), ranges)
        // The local ids are kept so the edit and delete can be shown to reuse the same rows.
        val localIds = rows().map { it.localId }

        // The server map changes before each dispatch, so the stubbed API returns the new version.
        server[21] = message(21, "edited", edited = true)
        dispatcher.dispatch(listOf(event(FeedEntity.MESSAGE, FeedAction.EDIT, 21))).test().assertComplete()
        server[22] = message(22, "there", deleted = true)
        dispatcher.dispatch(listOf(event(FeedEntity.MESSAGE, FeedAction.DELETE, 22))).test().assertComplete()

        // The rows are replaced in place: same local ids, new contents.
        assertEquals(localIds, rows().map { it.localId })
        // The deleted message keeps its text and is only flagged.
        assertEquals(listOf(Triple("edited", true, false), Triple("there", false, true)),
            rows().map { Triple(it.text, it.isEdited, it.isDeleted) })
    }

    @Test
    fun createdChatsAreStoredAndKeepTheirCountsWhenTheServerSendsNone() {
        // The author row is stored before the chats are created.
        db.getUserDao().insertUser(author)
        // answer is a var that the ChatApi proxy reads at each call, so reassigning it changes
        // what the next dispatch fetches.
        var answer = listOf(chat(1, 3, last = message(40, "last")), chat(2, 0))
        val api = proxy<ChatApi> { _, _ -> Single.just(answer) }
        val dispatcher = FeedEventDispatcher().register(ChatCreateFeedHandler(api, chats))
        fun stored() = db.getChatDao().getChatsByIds(listOf(1L, 2L)).map { it.id to it.unreadCount }

        dispatcher.dispatch(listOf(event(FeedEntity.CHAT, FeedAction.CREATE, 1), event(FeedEntity.CHAT, FeedAction.CREATE, 2)))
            .test().assertComplete()
        // Each chat's unread count is taken from the server, here 3 and 0.
        assertEquals(listOf(1L to 3, 2L to 0), stored())
        // The chat's last message is stored with it, its author being known.
        assertEquals(listOf("last"), rows().map { it.text })

        // The server now sends chat 1 with a null unread count.
        answer = listOf(chat(1, null))
        dispatcher.dispatch(listOf(event(FeedEntity.CHAT, FeedAction.CREATE, 1))).test().assertComplete()
        // The null does not overwrite the stored count, so chat 1 keeps 3 and chat 2 is untouched.
        assertEquals(listOf(1L to 3, 2L to 0), stored())
    }
}
