package com.obvolia.android.data.jobs

import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import app.card.WorkJobScheduler
import app.serialization.appGson
import app.settings.AppPreferences
import com.obvolia.android.app.App
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.db.UserModel
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/**
 * The background workers, scheduled by WorkJobScheduler as the app schedules them and run by
 * WorkManager with the app's configuration; each reaches its endpoint on the server stand-in
 * through the app's graph, for a person signed in there with an organisation of their own.
 */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    companion object {
        // Started before the App is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app: App get() = RuntimeEnvironment.getApplication() as App
    private lateinit var prefs: AppPreferences
    private lateinit var scheduler: WorkJobScheduler
    private var me = 0L
    private var orgId = 0L

    @Before
    fun setUp() {
        // Signed in at the stand-in, with the session stored where the app's AuthInterceptor reads it.
        val session = StandInSession.signIn(server, "15550100")
        val token = session["access_token"].asString
        val org = call(token, "organization.create", "title" to "Acme")
        orgId = org["id"].asLong
        me = org["creator_id"].asLong
        prefs = StandInSession.storeSession(session, orgId, me)
        StandInSession.runWorkers()
        scheduler = WorkJobScheduler(app)
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aCardActionMovesTheTaskOnToItsNextStatus() {
        val token = prefs.getToken()!!.accessToken
        val cardId = call(token, "card.create", "title" to "Paint the fence", "org_id" to orgId, "with_task" to true)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        // The card and its task as the card sync stores them, beside their author.
        val stored = call(token, "card.get", "ids" to cardId)
        appDatabase().run {
            getUserDao().insertUser(UserModel().apply { id = me })
            getCardDao().insertOrReplaceCard(appGson().fromJson(stored["card"].asJsonArray[0], CardModel::class.java))
            getTaskDao().insert(appGson().fromJson(stored["tasks"].asJsonArray[0], TaskModel::class.java))
            close()
        }

        scheduler.removeCard(cardId)

        assertEquals(WorkInfo.State.SUCCEEDED, finished("CARD_NEXT_STATUS_WORKER").state)
        val task = call(token, "card.get", "ids" to cardId)["tasks"].asJsonArray.single().asJsonObject
        assertEquals("todo", task["status"].asString)
        // The moved task as the server answered it is the stored row.
        assertEquals(TaskStatus.TODO, appDatabase().run { getTaskDao().findById(cardId).blockingGet().single().also { close() } }.status)
    }

    @Test
    fun readingAChatMarksItReadOnTheServer() {
        val token = prefs.getToken()!!.accessToken
        val chatId = call(token, "organization.get", "org_id" to orgId)["general_chat_id"].asLong
        // A colleague joins and writes in the general chat.
        val colleague = StandInSession.signIn(server, "15550111")["access_token"].asString
        call(colleague, "organization.apply", "org_id" to orgId)
        call(token, "organization.moderate", "org_id" to orgId, "user_id" to call(colleague, "user.profile")["users"].asJsonArray[0].asJsonObject["id"].asLong, "val" to true)
        call(colleague, "message.create", "chat_id" to chatId, "body" to "Hello")
        // The chat as the chat list stores it, with its first unread message.
        val chat = callArray(token, "chat.get", "chat_ids" to chatId).single()
        appDatabase().run {
            getChatDao().insertChats(listOf(appGson().fromJson(chat, ChatModel::class.java)))
            close()
        }
        assertEquals(1, chat.asJsonObject["unread_count"].asInt)

        scheduler.setOwner(chatId, null)

        assertEquals(WorkInfo.State.SUCCEEDED, finished("CHAT_READ" + chatId * (chatId + 1) / 2).state)
        assertEquals(0, callArray(token, "chat.get", "chat_ids" to chatId).single().asJsonObject["unread_count"].asInt)
        assertEquals(0, appDatabase().run { getChatDao().getChatById(chatId).blockingGet().also { close() } }.unreadCount)
    }

    @Test
    fun theTimezoneWorkerSendsTheDeviceOffsetAndRemembersIt() {
        scheduler.setLoading(false)

        assertTrue(waitFor(20) { prefs.getAuthToken().isNotEmpty() })
        assertEquals(prefs.getAuthToken(), server.timezone(me))
    }

    @Test
    fun theBillingCheckStoresTheUnpaidStateTheServerReports() {
        scheduler.showError()

        assertTrue(waitFor(20) { prefs.isAdmin })
        assertTrue(prefs.isAdmin)
    }

    @Test
    fun aDownloadTheNetworkFailsIsRetriedWithTheLinearTenSecondBackoff() {
        // A host no name server knows: the download fails as with no network.
        scheduler.rename(7, "http://files.unknown.example/7/note.ogg")

        var info: WorkInfo? = null
        assertTrue(waitFor(20) { WorkManager.getInstance(app).getWorkInfosByTag("ATTACHMENT_DOWNLOAD" + 7 * 8 / 2).get().single()
            .also { info = it }.let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } })
        lateinit var spec: WorkSpec // read off the main thread, as Room asks
        thread { spec = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info!!.id.toString())!! }.join()
        assertEquals(10_000L, spec.calculateNextRunTime() - spec.lastEnqueueTime)
    }

    /** The app's database file, opened as DatabaseModule names it, for what sync would have stored. */
    private fun appDatabase(): TgzDatabase = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()

    private fun finished(tag: String): WorkInfo {
        var info: WorkInfo? = null
        assertTrue(waitFor(20) { WorkManager.getInstance(app).getWorkInfosByTag(tag).get().singleOrNull()?.also { info = it }?.state?.isFinished == true })
        return info!!
    }

    private fun callArray(token: String?, method: String, vararg params: Pair<String, Any>) =
        StandInSession.send(token, method, *params).asJsonArray.toList()
}
