package com.obvolia.android.data.jobs

import android.preference.PreferenceManager
import androidx.room.Room
import androidx.work.impl.WorkManagerImpl
import app.card.WorkJobScheduler
import app.serialization.appGson
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import com.obvolia.android.app.App
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.standin.StandInServer
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor

/**
 * The remote config, link preview and media download workers, scheduled as the app schedules them and run by WorkManager with the
 * app's configuration on a validated network.
 */
@RunWith(RobolectricTestRunner::class)
class MessageAndConfigWorkersTest {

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
    private val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), appGson())

    @Before
    fun setUp() {
        // The workers' graph is built on this test's App (an earlier test's work may have built one on its own App).
        StandInSession.freshGraph()
        StandInSession.runWorkers()
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    @Test
    fun theRemoteConfigWorkerStoresTheAnsweredVersionsAndMakesTheUpdateWarningDueAgain() {
        prefs.setUpdateWarning(5L to 7L)
        prefs.saveLastUpdateWarnTime(false)

        // The main screen's start (the per-launch store's clearCache) schedules the periodic update. Remote Config
        // reaches no server here, so it answers no versions and no auto-accept.
        WorkJobScheduler(app).onCancel()
        waitFor { prefs.getUpdateWarning() == (0L to 0L) }
        assertEquals(0L to 0L, prefs.getUpdateWarning())
        assertTrue(prefs.isFirstLaunch())
        assertEquals(false, prefs.autoAcceptDecline)
    }

    private lateinit var token: String
    private var chat = 0L

    /** Signs in at the stand-in with a chat of one's own, and opens the main screen, which opens the socket; the app's database. */
    private fun signedInOnTheMainScreen(): TgzDatabase {
        val session = StandInSession.signIn(server, "15550100")
        token = session["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        StandInSession.storeSession(session, organisation["id"].asLong, organisation["creator_id"].asLong)
        chat = call(token, "chat.get_private", "org_id" to organisation["id"].asLong, "user_id" to organisation["creator_id"].asLong)["id"].asLong
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        waitFor { db.getChatDao().getChatIds(listOf(chat)).isNotEmpty() }
        return db
    }

    @Test
    fun aLinkInAMessageTheSocketBringsGetsItsPreview() {
        val db = signedInOnTheMainScreen()
        val link = StandInSession.upload(token, "file", "notes.txt", "application/octet-stream", "Notes".toByteArray())["url"].asString

        // The message comes through the socket: its link is stored and the link worker is scheduled. That first run
        // may read before the message's transaction has committed the link (then it has nothing to fetch); the
        // edit that follows schedules it again, and the worker fetches the stored link's preview.
        val message = call(token, "message.create", "chat_id" to chat, "body" to "See $link", "message_type" to "text")
        waitFor { db.getSettingsDao().getByLinks(listOf(link)).isNotEmpty() }
        call(token, "message.update", "message_id" to message["messages"].asJsonArray[0].asJsonObject["id"].asLong, "body" to "Read $link")
        waitFor { db.getSettingsDao().getByLinks(listOf(link)).singleOrNull()?.mimeType != null }
        assertEquals("application/octet-stream", db.getSettingsDao().getByLinks(listOf(link)).single().mimeType)
        db.close()
    }

    @Test
    fun aVoiceMessageTheSocketBringsIsDownloadedAndItsFileStored() {
        val db = signedInOnTheMainScreen()
        val voice = StandInSession.upload(token, "voice", "note.ogg", "application/octet-stream", "Notes".toByteArray())["id"].asLong

        // The message's audio attachment is stored without a file: the download worker fetches it into the cache.
        call(token, "message.create", "chat_id" to chat, "attachment_id" to voice)
        waitFor { db.getUserActivityDao().getByServerId(voice)?.localPath != null }
        assertEquals("Notes", File(db.getUserActivityDao().getByServerId(voice).localPath!!).readText())
        db.close()
    }
}
