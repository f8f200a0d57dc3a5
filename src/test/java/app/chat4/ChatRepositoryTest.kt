/*
 * Checks the chat lists and unread counts that ChatRepository reads from an in-memory Room
 * database, and the chat-type parameter its sync sends to the server. Each test gets a fresh
 * database from open and a repository built on stubs. The API, user store and app settings are
 * reflection proxies that each answer one method. The chat source, mapper and merger either do
 * nothing or pass values through. Rows are written straight through the chat DAO and read back
 * through the repository's observables, so the tests exercise the repository's queries rather than
 * a network path.
 */
package app.chat4

import android.app.Application
import androidx.room.Room
import app.api.ChatApi
import app.chat.sync.ChatSource
import app.injection4.Merger
import app.injection4.ModelMapper
import app.settings.AppSettings
import app.settings.UserSettingsStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat lists of the chats repository, read from the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRepositoryTest {

    /**
     * Rebuilt before each test and closed after it, so no rows carry over from one test to the
     * next.
     */
    private lateinit var db: TgzDatabase
    private lateinit var repository: ChatRepository

    /** An interface whose only answered call is [name]. */
    private inline fun <reified T> answering(name: String, value: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == name) value else throw UnsupportedOperationException(method.name)
        } as T

    @Before
    fun open() {
        // Held in memory and allowing main-thread queries, so blockingFirst and the test observers
        // can read on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TgzDatabase::class.java)
            .allowMainThreadQueries().build()
        // Inserts and deletes nothing; the tests write their rows through the DAO instead.
        val chatStore = object : ChatSource {
            override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean) = emptyList<ChatModel>()
            override fun deleteChats(ids: List<Long>) = Unit
        }
        // Hands each element back unchanged, so rows come out as the same ChatModel they went in
        // as.
        val asIs = object : ModelMapper {
            override fun map(element: Any?, param: Any?) = element
        }
        // Returns the chats untouched and drops the cards.
        val merger = Merger<ChatModel, CardModel> { chats, _ -> chats }
        // No ChatApi method is named with the empty string, so every call on this API throws
        // UnsupportedOperationException. The current user is id 5 and the update warning period is
        // two weeks.
        repository = ChatRepository(
            answering<ChatApi>("", Unit), db, chatStore,
            answering<UserSettingsStore>("getUser", UserModel().apply { id = 5 }),
            answering<AppSettings>("getUpdateWarnPeriod", AppSettings.UpdateWarnPeriod.TWO_WEEKS),
            asIs, merger
        )
    }

    @After
    fun close() = db.close()

    /**
     * Reads the ids in emission order, so each assertion below checks ordering as well as
     * membership; an element that is not a ChatModel fails the cast.
     */
    private fun ids(list: List<Any?>) = list.map { (it as ChatModel).id }

    @Test
    fun chatListsAreScopedToTheOrganisationAndTheUsersGroupsAndOrdered() {
        // Created times are in seconds. Old is 20 × 86,400 = 1,728,000 s before now: twenty days
        // back, so outside the two-week period.
        val now = System.currentTimeMillis() / 1000
        val old = now - 20 * 86_400L
        // Organisation 7 gets chats 1, 2, 3 and 5. Chat 4 belongs to organisation 8 and must
        // appear in no list below.
        db.getChatDao().insertChats(listOf(
            ChatModel(id = 1, orgId = 7, type = ChatType.PRIVATE, unreadCount = 1, created = now - 10),
            ChatModel(id = 2, orgId = 7, type = ChatType.CARD, unreadCount = 3, created = old),
            ChatModel(id = 3, orgId = 7, type = ChatType.GROUP, unreadCount = 9, created = now),
            ChatModel(id = 4, orgId = 8, type = ChatType.PRIVATE, unreadCount = 4, created = now),
            ChatModel(id = 5, orgId = 7, type = ChatType.CHANNEL, unreadCount = 0, created = now - 5)))

        // Group chat 3 has no membership of user 5, chat 4 is another organisation's.
        assertEquals(listOf(2L, 1L, 5L), ids(repository.observeChatsSorted(7).blockingFirst()))
        // Newest first by created time: 5 (now − 5), then 1 (now − 10), then 2 (twenty days back).
        assertEquals(listOf(5L, 1L, 2L), ids(repository.observeLatestChats(7).blockingFirst()))
        // Unread within the two-week period only: chat 2 is older, chat 5 is read.
        assertEquals(listOf(3L, 1L), ids(repository.observeUnreadChats(7).blockingFirst()))
        // Only chat 1 is both private and in organisation 7.
        assertEquals(listOf(1L), ids(repository.observePrivateChatsWithInfo(7, true).blockingFirst()))
    }

    @Test
    fun unreadCountsOfTheChatTabBadgeAndTheCardChatsEntry() {
        // Both observers subscribe before the insert, so each first sees the empty state and then
        // one value per change; awaitCount counts those emissions.
        val badge = repository.observeTyping(7).test()
        val cardUnread = repository.observeCardMessageCount(7).test()
        // Unread counts in organisation 7: chats 1, 2 and 6 are above zero, and chat 3 is at zero.
        db.getChatDao().insertChats(listOf(
            ChatModel(id = 1, orgId = 7, type = ChatType.PRIVATE, unreadCount = 2),
            ChatModel(id = 2, orgId = 7, type = ChatType.CARD, unreadCount = 3, created = 1),
            ChatModel(id = 6, orgId = 7, type = ChatType.CARD, unreadCount = 4, created = 2),
            ChatModel(id = 3, orgId = 7, type = ChatType.GROUP, unreadCount = 0),
            ChatModel(id = 4, orgId = 8, type = ChatType.PRIVATE, unreadCount = 5)))

        // Three chats of organisation 7 hold unread messages; its card chats hold 3 + 4.
        badge.awaitCount(2)
        cardUnread.awaitCount(2)
        assertEquals(3, badge.values().last())
        assertEquals(7, cardUnread.values().last())
        // The card chats' entry shows the newest card chat.
        assertEquals(listOf(6L, 2L), ids(repository.observeLastCardChat(7).blockingFirst()))

        // Reading a chat lowers both counts.
        db.getChatDao().insertChats(listOf(ChatModel(id = 6, orgId = 7, type = ChatType.CARD, unreadCount = 0, created = 2)))
        // Inserting id 6 again with zero unread is expected to replace the stored row. The third
        // emission brings the badge to 2 (chats 1 and 2) and the card count to 3.
        badge.awaitCount(3)
        cardUnread.awaitCount(3)
        assertEquals(2, badge.values().last())
        assertEquals(3, cardUnread.values().last())
    }

    /** A chat sync on a Turkish-language device asks the server for the private chats by their type's own name. */
    @Test
    fun theSyncOnATurkishDeviceAsksForThePrivateChats() {
        // Gets one entry per listChats call, holding its second argument, the chat types asked
        // for.
        val asked = mutableListOf<String>()
        // Answers only listChats, with an empty chat list; any other call throws.
        val api = Proxy.newProxyInstance(ChatApi::class.java.classLoader, arrayOf(ChatApi::class.java)) { _, method, args ->
            if (method.name == "listChats") Observable.just(emptyList<ServerChat>()).also { asked += args[1] as String }
            else throw UnsupportedOperationException(method.name)
        } as ChatApi
        val chatStore = object : ChatSource {
            override fun insertChats(newChats: List<ServerChat>, useMapper: Boolean) = emptyList<ChatModel>()
            override fun deleteChats(ids: List<Long>) = Unit
        }
        val sync = ChatRepository(api, db, chatStore, answering<UserSettingsStore>("getUser", UserModel().apply { id = 5 }),
            answering<AppSettings>("getUpdateWarnPeriod", AppSettings.UpdateWarnPeriod.TWO_WEEKS),
            object : ModelMapper { override fun map(element: Any?, param: Any?) = element }, Merger<ChatModel, CardModel> { chats, _ -> chats })
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        // The default locale is JVM-wide, so the finally block restores it even when the sync
        // fails, keeping other tests off the Turkish locale.
        try {
            sync.loadAllChatTypes(7).blockingAwait()
        } finally {
            Locale.setDefault(locale)
        }
        // A single entry means one listChats call that covers all four types, in this order.
        assertEquals(listOf("channel,group,private,card"), asked)
    }
}
