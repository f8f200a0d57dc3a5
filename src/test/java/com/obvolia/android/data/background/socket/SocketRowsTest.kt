package com.obvolia.android.data.background.socket

import androidx.room.Room
import app.ui.tabs.MainTab
import com.obvolia.android.app.App
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.ui.main.view.MainActivity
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
import testing.StandInSession.call
import testing.StandInSession.waitFor
import timber.log.Timber
import java.util.concurrent.CountDownLatch

/**
 * The socket handlers of the real App against the stand-in's socket: what another member does in a chat, and a read
 * on another device, change the stored rows.
 */
@RunWith(RobolectricTestRunner::class)
class SocketRowsTest {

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

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun aColleaguesNewEditedAndDeletedMessageAndAReadElsewhereChangeTheStoredRows() {
        val session = StandInSession.signIn(server, "15550100")
        val token = session["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        val orgId = organisation["id"].asLong
        val chatId = call(token, "organization.get", "org_id" to orgId)["general_chat_id"].asLong
        // A colleague joins the organisation and so its general chat.
        val colleague = StandInSession.signIn(server, "15550111")["access_token"].asString
        call(colleague, "organization.apply", "org_id" to orgId)
        call(token, "organization.moderate", "org_id" to orgId, "val" to true,
            "user_id" to call(colleague, "user.profile")["users"].asJsonArray[0].asJsonObject["id"].asLong)
        val prefs = StandInSession.storeSession(session, orgId, organisation["creator_id"].asLong)
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        val socketOpen = CountDownLatch(1)
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message == "socket is open") socketOpen.countDown()
            }
        })
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        fun rows() = db.getMessageDao().getMessagesForChats(listOf(chatId)).map { it as MessageModel }
        fun unread() = db.getChatDao().getChatsByIds(listOf(chatId)).singleOrNull()?.unreadCount
        assertTrue(waitFor { db.getChatDao().getChatIds(listOf(chatId)).isNotEmpty() })
        // The colleague writes once the socket is open and the first sync has ended (its chat rows would overwrite the count).
        assertTrue(waitFor { socketOpen.count == 0L && prefs.sequence != 0L })

        val id = call(colleague, "message.create", "chat_id" to chatId, "body" to "Hello")["messages"]
            .asJsonArray[0].asJsonObject["id"].asLong
        assertTrue(waitFor { rows().any { it.serverId == id } && unread() == 1 })
        call(colleague, "message.update", "message_id" to id, "body" to "Hello all")
        assertTrue(waitFor { rows().single { it.serverId == id }.let { it.text == "Hello all" && it.isEdited } })

        // Read on another device: the server's read event clears the stored count.
        call(token, "message.read", "chat_id" to chatId)
        assertTrue(waitFor { unread() == 0 })

        call(colleague, "message.delete", "message_ids" to id)
        assertTrue(waitFor { rows().none { it.serverId == id } })
        assertEquals(0, unread())
        db.close()
    }

    @Test
    fun aTaskPutOnAGroupsBoardGivesTheStoredCardThatGroup() {
        val session = StandInSession.signIn(server, "15550100")
        val token = session["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        val orgId = organisation["id"].asLong
        val groupId = call(token, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team",
            "title" to "Yard Crew")["group"].asJsonObject["id"].asLong
        val cardId = call(token, "card.create", "title" to "Stack the crates", "org_id" to orgId, "with_task" to true)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        StandInSession.storeSession(session, orgId, organisation["creator_id"].asLong)
        GraphListenerManager().initialize()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        assertTrue(waitFor { db.getTaskDao().findById(cardId).blockingGet().isNotEmpty() })

        // On another device: the stand-in's change_card_members stores the card's group, which the card's board cell reads.
        call(token, "task.put_to_board", "card_id" to cardId, "group_id" to groupId)
        assertTrue(waitFor { db.getCardDao().getPrineTra(cardId)?.groups == listOf(groupId) })
        db.close()
    }
}
