package com.obvolia.android.ui.chat.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf
import androidx.room.Room
import app.adapter.model.DelegateListAdapter
import app.adapter.model.FooterItemType
import app.adapter.model.ListUpdateAdapter
import app.adapters.MessageItem
import app.bus.PublishEventBus
import app.chat.sync.DatabaseFactory
import app.chat.ui.ChatUiModel
import app.chat.viewstate.ChatNavigationData
import app.injection4.ServerChatMapper
import app.serialization.appGson
import app.sync2.MessageCallback
import app.ui.tabs.MainTab
import com.google.gson.JsonObject
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.ui.chats.view.ChatsFragment
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor
import java.time.Duration

/**
 * Reading a chat on the chat screen, run by the real App against the server stand-in: a colleague (the stand-in's
 * second user) writes to the signed-in person, whose app has the private chat stored as the chat sync stores it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatReadJobsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var me: String
    private lateinit var colleague: String
    private var orgId = 0L
    private var colleagueId = 0L

    /** The server ids of the colleague's messages, oldest first. */
    private lateinit var written: List<Long>

    /**
     * The chat with a colleague as the signed-in person's app stores it; the colleague has written [count] messages,
     * which the person has read already when [read].
     */
    private fun chatWithAColleague(count: Int, read: Boolean = false): JsonObject {
        val myToken = StandInSession.signIn(server, "15550310")
        me = myToken["access_token"].asString
        val organisation = call(me, "organization.create", "title" to "Acme")
        orgId = organisation["id"].asLong
        colleague = StandInSession.signIn(server, "15550311")["access_token"].asString
        colleagueId = call(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper", "lang" to "en")["id"].asLong
        call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        call(me, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        val chatId = call(colleague, "chat.get_private", "org_id" to orgId, "user_id" to organisation["creator_id"].asLong)["id"].asLong
        written = (1..count).map { call(colleague, "message.create", "chat_id" to chatId, "body" to "note $it")["messages"].asJsonArray[0].asJsonObject["id"].asLong }
        if (read) call(me, "message.read", "chat_id" to chatId, "message_id" to written.last())
        StandInSession.storeSession(myToken, orgId, organisation["creator_id"].asLong)
        val chat = call(me, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId)
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages).insertChat(appGson().fromJson(chat, ServerChat::class.java))
        db.close()
        return chat
    }

    private lateinit var list: RecyclerView

    private fun open(data: ChatNavigationData): org.robolectric.android.controller.ActivityController<ChatActivity> {
        val screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createDataIntent(app, data)).setup()
        waitFor { frame(); screen.get().supportFragmentManager.fragments.any { it is BaseChatFragment } }
        list = screen.get().supportFragmentManager.fragments.filterIsInstance<BaseChatFragment>().single().view!!.findViewById(R.id.chat_list)
        return screen
    }

    private fun shown() = (list.adapter as DelegateListAdapter).items.filterIsInstance<MessageItem>()

    /** The next frame is drawn: the main looper's clock stands still unless moved on. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The rows on screen in the next frame. */
    private fun visible() = (list.layoutManager as LinearLayoutManager).run {
        frame()
        (findFirstVisibleItemPosition()..findLastVisibleItemPosition()).map { (list.adapter as DelegateListAdapter).items[it] }
    }

    /** The main looper's clock and the app's background work go on for [seconds] while the screen stays open. */
    private fun settle(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    @Test
    fun anUnreadChatOpensAtItsFirstUnreadMessage() {
        val chat = chatWithAColleague(60)
        val screen = open(ChatNavigationData(chat["id"].asLong))
        // The page from the first unread message, not the latest one (which the chat's sync may add after it).
        val page = (1..50).map { "note $it" }
        waitFor { visible().any { it is MessageItem } && shown().map { it.text }.take(50) == page }
        assertEquals(page, shown().map { it.text }.take(50))
        // On screen: the unread divider and the first unread message, and still there once the screen has settled.
        fun atTheFirstUnread() = visible().let { rows -> rows.any { it is FooterItemType } && rows.any { it is MessageItem && it.text == "note 1" } }
        assertTrue(waitFor { atTheFirstUnread() })
        settle(4)
        assertTrue(atTheFirstUnread())
        screen.pause().stop().destroy()
    }

    /** [count] unread messages on screen, then the chat left: the server counts none unread. */
    private fun theMessagesSeenAreMarkedReadWhenTheChatIsLeft(count: Int) {
        val chat = chatWithAColleague(count)
        StandInSession.runWorkers()
        fun unread() = call(me, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId)["unread_count"].asInt
        assertEquals(count, unread())

        val screen = open(ChatNavigationData(chat["id"].asLong))
        waitFor { visible().count { it is MessageItem } == count }
        assertEquals(count, unread())
        screen.pause()
        waitFor { unread() == 0 }
        assertEquals(0, unread())
        screen.stop().destroy()
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theMessagesSeenInAChatAreMarkedReadWhenItIsLeft() = theMessagesSeenAreMarkedReadWhenTheChatIsLeft(3)

    /** The last message seen is the first unread one. */
    @Test
    fun aChatsOnlyUnreadMessageIsMarkedReadWhenItIsLeft() = theMessagesSeenAreMarkedReadWhenTheChatIsLeft(1)

    @Test
    fun aReadChatOpensAtItsLatestMessageAndScrollingUpLoadsTheOlderPages() {
        val chat = chatWithAColleague(150, read = true)
        // Opened before, so the app holds its latest pages (a chat of which it holds no message pages only once
        // opened again: README).
        open(ChatNavigationData(chat["id"].asLong)).also { assertTrue(waitFor { shown().size == 100 }) }.pause().stop().destroy()
        val screen = open(ChatNavigationData(chat["id"].asLong))
        assertTrue(waitFor { visible().any { it is MessageItem && it.text == "note 150" } })

        // Up to the top, and again from a little below it while more is held above: the older pages join the list
        // above, in order (50 a page).
        assertTrue(waitFor { list.scrollBy(0, 500); list.scrollBy(0, -10_000); frame(); shown().first().text == "note 1" })
        assertEquals((1..150).map { "note $it" }, shown().map { it.text })
        screen.pause().stop().destroy()
    }

    private var ivansChat = 0L

    /**
     * Mara's start with Ivan's [count] notes "Pallet N checked", of which she has read the first [read]: the app's first
     * full sync (Main) stores the chat with its latest message, and the chat opens from the chat list; Main and the chat.
     */
    private fun ivansChatOpenedFromTheList(count: Int, read: Int = 0): Pair<ActivityController<MainActivity>, ActivityController<ChatActivity>> {
        val myToken = StandInSession.signIn(server, "15550312")
        me = myToken["access_token"].asString
        val organisation = call(me, "organization.create", "title" to "Northwind Depot")
        orgId = organisation["id"].asLong
        call(me, "auth.fill_profile", "first_name" to "Mara", "last_name" to "Quill", "lang" to "en")
        colleague = StandInSession.signIn(server, "15550313")["access_token"].asString
        colleagueId = call(colleague, "auth.fill_profile", "first_name" to "Ivan", "last_name" to "Lee", "lang" to "en")["id"].asLong
        call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        call(me, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        val chatId = call(colleague, "chat.get_private", "org_id" to orgId, "user_id" to organisation["creator_id"].asLong)["id"].asLong
        ivansChat = chatId
        written = (1..count).map { call(colleague, "message.create", "chat_id" to chatId, "body" to "Pallet $it checked")["messages"].asJsonArray[0].asJsonObject["id"].asLong }
        if (read > 0) call(me, "message.read", "chat_id" to chatId, "message_id" to written[read - 1])
        val prefs = StandInSession.storeSession(myToken, orgId, organisation["creator_id"].asLong)
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        fun chats() = main.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ChatsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        fun row() = (chats()?.adapter as? ListUpdateAdapter)?.items.orEmpty().filterIsInstance<ChatUiModel>().firstOrNull { it.chatId == chatId }
        // The first full sync stores its cursor at its end; its chat list stored the chat's latest message.
        waitFor { prefs.sequence != 0L && row()?.lastMessage?.text == "Pallet $count checked" }
        assertEquals(count - read to "Pallet $count checked", row()!!.unreadCount to row()!!.lastMessage!!.text)
        chats()!!.run {
            val position = (adapter as ListUpdateAdapter).items.orEmpty().indexOfFirst { it is ChatUiModel && it.chatId == chatId }
            scrollToPosition(position)
            assertTrue(waitFor { frame(); findViewHolderForAdapterPosition(position) != null })
            StandInSession.tap(findViewHolderForAdapterPosition(position)!!.itemView)
        }
        val opened = shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        val screen = Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
        waitFor { frame(); screen.get().supportFragmentManager.fragments.any { it is BaseChatFragment } }
        list = screen.get().supportFragmentManager.fragments.filterIsInstance<BaseChatFragment>().single().view!!.findViewById(R.id.chat_list)
        return main to screen
    }

    /**
     * Ivan has written 70 messages Mara has not read; the chat, opened from the list, shows the page from the first
     * unread message, and scrolling down goes on from that page's end to the latest message.
     */
    @Test
    fun scrollingDownAChatOpenedAtItsFirstUnreadMessageLoadsTheMessagesUpToTheLatest() {
        val (main, screen) = ivansChatOpenedFromTheList(70)
        val page = (1..50).map { "Pallet $it checked" }
        assertTrue(waitFor { visible().any { it is MessageItem } && shown().map { it.text }.take(50) == page })

        // Down to the bottom, again and again: the messages after the page join it, in order, up to the latest.
        val all = (1..70).map { "Pallet $it checked" }
        waitFor(20) { list.scrollBy(0, -500); list.scrollBy(0, 10_000); frame(); shown().map { it.text } == all }
        assertEquals(all, shown().map { it.text })
        screen.pause().stop().destroy()
        main.destroy()
    }

    /**
     * Ivan's chat of 72 notes, of which Mara has read 45, opened from the list: at the unread divider and the first
     * unread note, not at the latest note (the one the list's sync stored, which the screen reads first).
     */
    @Test
    fun aPartlyReadChatOpenedFromTheListOpensAtItsFirstUnreadMessage() {
        val (main, screen) = ivansChatOpenedFromTheList(72, read = 45)
        fun atTheFirstUnread() = visible().let { rows -> rows.any { it is FooterItemType } && rows.any { it is MessageItem && it.text == "Pallet 46 checked" } }
        assertTrue(waitFor { atTheFirstUnread() })
        settle(4)
        assertTrue(atTheFirstUnread())
        screen.pause().stop().destroy()
        main.destroy()
    }

    /** Ivan's chat of 31 notes, all read, opened from the list, shows its latest notes in the frames after they come. */
    @Test
    fun aReadChatOpenedFromTheListShowsItsLatestMessagesOnceTheyCome() {
        val (main, screen) = ivansChatOpenedFromTheList(31, read = 31)
        assertTrue(waitFor { frame(); shown().isNotEmpty() })
        repeat(3) { frame() }
        assertTrue(list.height > 0)
        assertTrue(visible().any { it is MessageItem && it.text == "Pallet 31 checked" })
        screen.pause().stop().destroy()
        main.destroy()
    }

    /**
     * In Ivan's chat of 90 notes, 70 of them unread, scroll to latest shows the latest note; the note Ivan writes then
     * reaches the app by the socket and shows in the open chat, with no pull to refresh.
     */
    @Test
    fun aMessageArrivingWhileTheChatIsOpenAtItsEndShows() {
        val (main, screen) = ivansChatOpenedFromTheList(90, read = 20)
        assertTrue(waitFor { shown().map { it.text } == (1..90).map { "Pallet $it checked" } })
        // Scroll to latest, once it has come in (it grows in over a few frames).
        val toLatest = screen.get().findViewById<View>(R.id.scroll_to_bottom)
        assertTrue(waitFor { frame(); toLatest.isShown && toLatest.width > 0 })
        StandInSession.tap(toLatest)
        assertTrue(waitFor { visible().any { it is MessageItem && it.text == "Pallet 90 checked" } })

        call(colleague, "message.create", "chat_id" to ivansChat, "body" to "Pallet 91 checked")
        assertTrue(waitFor { visible().any { it is MessageItem && it.text == "Pallet 91 checked" } })
        screen.pause().stop().destroy()
        main.destroy()
    }

    @Test
    fun aChatOpenedAtAMessageLoadsThePagesAroundItAndShowsIt() {
        val chat = chatWithAColleague(120, read = true)
        // As a reply's quote or a mention opens it: at the colleague's tenth message, far from the latest.
        val screen = open(ChatNavigationData(chat["id"].asLong, initialMessageId = written[9]))
        assertTrue(waitFor { shown().any { it.text == "note 10" } })
        // The list holds the chat from its first message on.
        assertEquals((1..10).map { "note $it" }, shown().map { it.text }.take(10))
        // The message is on screen, and still there once the screen has settled (its later pages and states).
        fun atTheMessage() = visible().any { it is MessageItem && it.text == "note 10" }
        assertTrue(waitFor { atTheMessage() })
        settle(4)
        assertTrue(atTheMessage())
        screen.pause().stop().destroy()
    }
}
