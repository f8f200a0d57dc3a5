package com.obvolia.android.ui.chat.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.bus.PublishEventBus
import app.chat.sync.DatabaseFactory
import app.chat.ui.ChatUiModel
import app.injection4.ServerChatMapper
import app.serialization.appGson
import app.sync2.MessageCallback
import com.google.gson.JsonObject
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.ui.chats.view.ChatsFragment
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
import testing.StandInSession
import testing.StandInSession.waitFor
import ui.chat.ChatListAdapter

/**
 * The chat jobs on the chat screen and the chat list, run by the real App against the server stand-in, set up as
 * ChatMentionTest is: signed in, with the organisation's chat stored as the chat sync stores it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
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
    private lateinit var token: String

    private fun call(method: String, vararg params: Pair<String, Any>) = StandInSession.call(token, method, *params)

    private fun openDb() = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()

    /** Signs in with an organisation of one's own, and stores its private chat as the chat sync does. */
    private fun signedInWithAChat(): JsonObject {
        val tokenJson = StandInSession.signIn(server, "15550100")
        token = tokenJson["access_token"].asString
        val organisation = call("organization.create", "title" to "Acme")
        val me = organisation["creator_id"].asLong
        StandInSession.storeSession(tokenJson, organisation["id"].asLong, me)
        val chat = call("chat.get_private", "org_id" to organisation["id"].asLong, "user_id" to me)
        val db = openDb()
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(chat, ServerChat::class.java))
        db.close()
        return chat
    }

    @Test
    fun aBlankMessageOffersNoSendButtonAndIsKeptInTheField() {
        val chat = signedInWithAChat()
        val screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat["id"].asLong)).setup()
        waitFor { screen.get().supportFragmentManager.fragments.any { it is BaseChatFragment } }
        val view = screen.get().supportFragmentManager.fragments.filterIsInstance<BaseChatFragment>().single().view!!
        val field = view.findViewById<MentionsEditText>(R.id.message_text)
        val send = view.findViewById<View>(R.id.send_message)

        // Only blanks: the send button gives way to attaching a file, and the text stays where it was typed.
        field.setText("   ")
        waitFor { send.visibility == View.GONE }
        assertEquals(View.GONE, send.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.add_file).visibility)
        assertEquals("   ", field.text.toString())
        // Text that is not blank brings the send button back.
        field.setText("hi")
        waitFor { send.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, send.visibility)
        Thread.sleep(300)
        assertEquals(0, call("message.list", "chat_id" to chat["id"].asLong)["messages"].asJsonArray.size())
        screen.pause().stop().destroy()
    }

    @Test
    fun theChatListShowsTheOrganisationsChatAndASwipeMutesAndUnmutesIt() {
        val chat = signedInWithAChat()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = ChatsFragment.create()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as ChatListAdapter
        fun row() = adapter.items.orEmpty().filterIsInstance<ChatUiModel>().singleOrNull { it.chatId == chat["id"].asLong }
        waitFor { row() != null }
        assertEquals(chat["unread_count"]?.takeUnless { it.isJsonNull }?.asInt ?: 0, row()!!.unreadCount)
        assertEquals(false, row()!!.isMuted)

        // The swipe's listener: the server mutes the chat and the row shows it muted, then both unmute it again.
        fragment.providePresenter().toggleNotification(chat["id"].asLong)
        waitFor { row()?.isMuted == true }
        assertTrue(row()!!.isMuted)
        assertTrue(muted(chat))
        fragment.providePresenter().toggleNotification(chat["id"].asLong)
        waitFor { row()?.isMuted == false }
        assertEquals(false, row()!!.isMuted)
        assertEquals(false, muted(chat))
        host.pause().stop().destroy()
    }

    /** Whether the stand-in has the chat muted for the signed-in person. */
    private fun muted(chat: JsonObject) =
        StandInSession.send(token, "chat.get", "chat_ids" to chat["id"].asLong).asJsonArray.single().asJsonObject["is_mute"].asBoolean

    private fun View.toolbar(): Toolbar? = this as? Toolbar ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.toolbar() }

    /** The chat menu's notifications item mutes the chat at the server, and the item then says so. */
    @Test
    fun theChatMenuMutesTheChatAndTheItemSaysSo() {
        val chat = signedInWithAChat()
        val screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat["id"].asLong)).setup()
        val toolbar = screen.get().window.decorView.toolbar()!!
        fun item() = toolbar.menu.findItem(R.id.toggle_notification)
        waitFor { item()?.title == app.getString(R.string.chat_menu_unmute) }
        assertEquals(app.getString(R.string.chat_menu_unmute), item().title)
        screen.get().onOptionsItemSelected(item())
        waitFor { muted(chat) && item().title == app.getString(R.string.chat_menu_mute) }
        assertTrue(muted(chat))
        assertEquals(app.getString(R.string.chat_menu_mute), item().title)
        screen.pause().stop().destroy()
    }
}
