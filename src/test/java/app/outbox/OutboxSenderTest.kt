/*
 * Builds the chat send path from the app's real stores, repositories and mappers, all around one
 * StandInBackend database and API. JDK proxies from answering() replace the collaborators the
 * tests don't use: they answer only the named calls and throw on any other call.
 * OutgoingMessageSender writes a LOADING row and starts a service with a parcelable job. The tests
 * take that job from the started intent and pass it to OutboxSender themselves, then compare the
 * server's message list with the local rows. The last two tests give OutboxSender proxies that
 * count subscriptions, to check that subscribing again does not restart work that is still
 * running. Fields are initialised top to bottom, so backend must exist before anything that reads
 * db or prefs.
 */
package app.outbox

import analytics.events.*
import android.app.Application
import android.content.Intent
import app.api.AttachmentApi
import app.api.MessageApi
import app.attachments.AttachmentRepository
import app.auth2.AuthDelegate
import app.bus.PublishEventBus
import app.card.WorkJobScheduler
import app.chat.sync.DatabaseFactory
import app.clipboard.ClipboardRepository
import app.chat2.ChatRepository
import app.chat6.MessageActions
import app.chat6.OutgoingMessageSender
import app.data.AppRepository
import app.di.providers.AttachmentRepository as AttachmentStore
import app.injection4.FileAttachmentMapper
import app.injection4.MessageMapper
import app.injection4.MessageSendMapper
import app.injection4.ServerChatMapper
import app.messages.MessageStore
import app.messaging.MessageDispatcher
import app.network.SessionComponentProvider
import app.offline.SyncComponent
import app.serialization.appGson
import app.tasks.StandInBackend
import background.BackgroundJobLauncher
import com.obvolia.android.dagger.app.StoreModule
import com.obvolia.android.dagger.network.RepositoryModule
import com.obvolia.android.models.db.CardOfflineModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import messagesync.DatabaseMessageSync
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A chat message sent as the chat screen's presenter drives it: the send path stores a pending
 * row and starts the outbox service, whose sender calls the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutboxSenderTest {

    /**
     * The Robolectric application; startedJob reads the services started on it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Provides the database, prefs, Retrofit client and API calls for all the wiring below; it is
     * closed after each test.
     */
    private val backend = StandInBackend()
    private val db = backend.db
    /**
     * The signed-in user. The AppRepository proxy returns this user as the current user and also
     * answers getActiveOrganizationId with the same id.
     */
    private val me = UserModel().apply { id = backend.me }

    /** An interface answering only the calls named in [answers]. */
    private inline fun <reified T> answering(vararg answers: Pair<String, () -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]?.invoke() ?: throw UnsupportedOperationException(method.name)
        } as T

    /**
     * Every visit is empty, so the message store records analytics with no effect.
     */
    private val noAnalytics = object : AnalyticsVisitor {
        override fun visitEvent(event: AnalyticsEvent2) {}
        override fun visitButtonClick(event: ButtonClickEvent) {}
        override fun visitScreenView(event: ProfileEvent) {}
        override fun visitPurchase(event: OnboardingEvent) {}
        override fun visitError(event: AnalyticsEvent) {}
        override fun visitLogin(event: LoginEvent) {}
        override fun visitSignup(event: AnalyticsEvent3) {}
    }

    // Built as StoreModule and RepositoryModule build them.
    private val jobs = WorkJobScheduler(app)
    /**
     * Shared by the message store syncer and by AttachmentRepository, so both work on the same
     * attachment rows.
     */
    private val attachmentStore = AttachmentStore(db, app, FileAttachmentMapper(), jobs)
    /**
     * The message store that chats, inserter and every messageStore() instance write through, all
     * on the same db.
     */
    private val syncer = StoreModule().provideMessageStore(
        MessageMapper(), attachmentStore, DatabaseMessageSync(db), StoreModule().provideLinkStore(db.getSettingsDao(), jobs))
    /**
     * The AuthDelegate proxy answers nothing, so any use of it during these tests throws
     * UnsupportedOperationException.
     */
    private val perLaunch = ChatRepository(db, answering<AuthDelegate>(), backend.prefs, PublishEventBus(), jobs)
    /**
     * Chat inserts from chat() go through this factory into db.
     */
    private val chats = DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), syncer)
    private val inserter = RepositoryModule().provideCompositeInsertDelegate(db, chats, perLaunch, syncer)
    /**
     * backend.prefs fills both preference parameters.
     */
    private val attachments = AttachmentRepository(app, backend.retrofit, backend.api(AttachmentApi::class.java),
        db, backend.prefs, attachmentStore, perLaunch, backend.prefs)
    /**
     * A function rather than a field, so the offline test can build a second store on the same db
     * and syncer with a different MessageApi.
     */
    private fun messageStore(api: MessageApi): MessageStore = RepositoryModule().provideMessagesRepo(
        db, api, MessageMapper(), MessageSendMapper(db), syncer,
        PublishEventBus(), inserter, jobs, noAnalytics, backend.prefs)
    /**
     * The store wired to the working API, used by sender and outbox.
     */
    private val messages = messageStore(backend.api(MessageApi::class.java))
    /**
     * Only these two AppRepository calls have answers; any other call on the current-user source
     * throws.
     */
    private val user = answering<AppRepository>("getCurrentUser" to { me }, "getActiveOrganizationId" to { me.id })
    /**
     * The bare answering() has its type inferred from the parameter; any call made on it fails.
     */
    private val sender = OutgoingMessageSender(app, answering(), user, messages, attachments,
        MessageDispatcher(BackgroundJobLauncher(app)), MessageSendMapper(db))
    /**
     * The outbox used by most tests; its card and session collaborators are proxies with no
     * answers.
     */
    private val outbox = OutboxSender(attachments, messages, answering(),
        answering<SessionComponentProvider>(), answering<SyncComponent>(), PublishEventBus())

    /** The intent the send path started the outbox service with. */
    private fun startedJob(): Intent = shadowOf(app).nextStartedService

    /**
     * Reads the local rows of one chat; each row is cast to MessageModel, so a row of any other
     * type would fail the test.
     */
    private fun rows(chatId: Long) = db.getMessageDao().getMessagesForChats(listOf(chatId)).map { it as MessageModel }

    /** The person's own chat, stored as the chat sync stores it; its id. */
    private fun chat(): Long {
        // Asks the backend for this user's private chat in the backend's organisation; the reply
        // is a JsonObject.
        val chat = backend.call("chat.get_private", "org_id" to backend.orgId, "user_id" to backend.me)
        // The chat must be stored locally before a message is sent to it, so the send path finds
        // its chat row.
        chats.insertChat(appGson().fromJson(chat, ServerChat::class.java))
        return chat["id"].asLong
    }

    /** The chat's messages on the stand-in. */
    private fun serverMessages(chatId: Long) =
        backend.call("message.list", "chat_id" to chatId, "limit" to 10)["messages"].asJsonArray.map { it.asJsonObject }

    @After
    fun close() = backend.close()

    @Test
    fun aTextMessageIsPendingUntilTheServerTakesItThenItsRowIsTheSentMessage() {
        val chatId = chat()

        // Returns once the pending row is written and the service start is queued; the wait is
        // bounded to 10 seconds.
        sender.sendReply(chatId, "hello").blockingAwait(10, TimeUnit.SECONDS)
        // single() also checks that sending created exactly one row.
        val pending = rows(chatId).single()
        assertEquals("hello" to SendState.LOADING, pending.text to pending.state)
        // Each call to startedJob takes the next queued service start, so calling it again returns
        // the following one; the edit test relies on this.
        val send = startedJob().getParcelableExtra<MessageSendModel>("MESSAGE_SEND")!!
        // The job carries the pending row's localId, which is how the outbox finds that row again.
        assertEquals(pending.localId, send.localId)

        // The outbox service hands the job to the sender.
        outbox.sendMessageRequest(send).blockingAwait(10, TimeUnit.SECONDS)
        // Exactly one message reached the server; its id must end up on the local row.
        val serverId = serverMessages(chatId).single().also { assertEquals("hello", it["body"].asString) }["id"].asLong
        val sent = rows(chatId).single()
        // The same row is updated in place: localId is kept, serverId is filled in and the state
        // becomes SUCCESS, with no second row added.
        assertEquals(Triple(pending.localId, serverId, SendState.SUCCESS), Triple(sent.localId, sent.serverId, sent.state))
        // The chat stays, read, as the server has it.
        assertEquals(0, db.getChatDao().getChatsByIds(listOf(chatId)).single().unreadCount)
    }

    @Test
    fun anEditAndADeleteOfASentMessageReachTheServerAndChangeItsRow() {
        val chatId = chat()
        sender.sendReply(chatId, "hello").blockingAwait(10, TimeUnit.SECONDS)
        // The first started job is the send; it has to succeed so there is a server message to
        // edit and delete.
        outbox.sendMessageRequest(startedJob().getParcelableExtra("MESSAGE_SEND")!!).blockingAwait(10, TimeUnit.SECONDS)
        val localId = rows(chatId).single().localId

        // The chat screen's edit: the row takes the text at once, the outbox service sends it.
        sender.sendText(localId, "hello again").blockingAwait(10, TimeUnit.SECONDS)
        // The second started job is the edit, passed under a different extra key from the send.
        val update = startedJob().getParcelableExtra<MessageUpdateModel>("MESSAGE_UPDATE")!!
        outbox.updateMessage(update).blockingAwait(10, TimeUnit.SECONDS)
        val edited = serverMessages(chatId).single()
        // The server marks the message as edited, and the local row below must say the same.
        assertEquals("hello again" to true, edited["body"].asString to edited["is_edited"].asBoolean)
        val row = rows(chatId).single()
        // The row keeps its localId and serverId while its text and edited flag change.
        assertEquals(listOf(localId, edited["id"].asLong, "hello again", true, SendState.SUCCESS),
            listOf(row.localId, row.serverId, row.text, row.isEdited, row.state))

        // The selection's delete, as the action mode runs it.
        val actions = MessageActions(chatId, answering(), user, ClipboardRepository(db, answering()), answering(),
            messages, answering(), answering())
        // observeAll is given the selected localIds. Afterwards the server keeps the message
        // flagged as deleted, while the local row is removed.
        actions.observeAll(listOf(localId)).blockingAwait(10, TimeUnit.SECONDS)
        assertTrue(serverMessages(chatId).single()["is_deleted"].asBoolean)
        assertTrue(rows(chatId).isEmpty())
    }

    @Test
    fun aSendThatFailsOfflineIsMarkedFailedAndSentAgainOnceConnected() {
        val chatId = chat()
        sender.sendReply(chatId, "hello").blockingAwait(10, TimeUnit.SECONDS)
        val send = startedJob().getParcelableExtra<MessageSendModel>("MESSAGE_SEND")!!

        // With no network the send fails: the row is marked failed and nothing reaches the server.
        val offline = backend.retrofit.newBuilder()
            .client(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()).build()
        // This store shares db with the working one, but every request through its API fails with
        // IOException from the interceptor, so the failure is recorded on the same row.
        val offlineOutbox = OutboxSender(attachments, messageStore(offline.create(MessageApi::class.java)), answering(),
            answering<SessionComponentProvider>(), answering<SyncComponent>(), PublishEventBus())
        // Completable.blockingGet with a timeout returns the error the send ended with, or null if
        // it completed, so a non-null value means the send failed.
        assertNotNull(offlineOutbox.sendMessageRequest(send).blockingGet(10, TimeUnit.SECONDS))
        assertEquals(SendState.ERROR, rows(chatId).single().state)
        assertTrue(serverMessages(chatId).isEmpty())

        // Once connected, the outbox service sends again what is still unsent.
        outbox.observeSocketState().blockingAwait(10, TimeUnit.SECONDS)
        // The retry sends the job that failed; the server now has exactly one message.
        val serverId = serverMessages(chatId).single().also { assertEquals("hello", it["body"].asString) }["id"].asLong
        val sent = rows(chatId).single()
        // The row that failed keeps its localId and becomes the sent message.
        assertEquals(Triple(send.localId, serverId, SendState.SUCCESS), Triple(sent.localId, sent.serverId, sent.state))
    }

    @Test
    fun anOfflineCardBeingSentIsNotSentAgainWhenTheOutboxSubscribesAnewOnANetworkChange() {
        // Counts subscriptions to the card-creating Observable, which never terminates, so that
        // work stays in flight.
        var creates = 0
        val cards = answering<app.cards2.CardDao>("observeCardsFiltered" to { Observable.never<Long>().doOnSubscribe { creates++ } })
        // The sync notifier emits one offline card once, and cancelSync completes at once so
        // resubscribing can go ahead.
        val offline = answering<SyncComponent>("getNotifier" to { Flowable.just(listOf(CardOfflineModel(id = 1, title = "Order paint"))) },
            "cancelSync" to { Completable.complete() })
        val outbox = OutboxSender(attachments, messages, cards, answering<SessionComponentProvider>(), offline, PublishEventBus())

        // Each connected state drops the outbox service's subscription and makes a new one while the card is on its way.
        outbox.observeReconnects().subscribe().dispose()
        // The first subscription was disposed, so this one simulates the resubscription after a
        // network change.
        outbox.observeReconnects().subscribe()
        // The card's work must have been subscribed only once across both subscriptions.
        assertEquals(1, creates)
    }

    @Test
    fun aMessageBeingSentIsNotSentAgainWhenTheOutboxSubscribesAnewOnANetworkChange() {
        var sends = 0
        // One pending job; its localId identifies it across both subscriptions.
        val pending = MessageSendModel(localId = 7, text = "hello")
        // sendMessage never completes and counts its subscriptions; updateStateFor is answered so
        // state updates don't throw.
        val store = answering<MessageStore>("observeMessagesToSend" to { Observable.just(listOf(pending)) },
            "sendMessage" to { Completable.never().doOnSubscribe { sends++ } }, "updateStateFor" to { Unit })
        val outbox = OutboxSender(attachments, store, answering(), answering<SessionComponentProvider>(), answering<SyncComponent>(), PublishEventBus())

        outbox.observeSocketState().subscribe().dispose()
        // The second subscription arrives while the first send still counts as in flight.
        outbox.observeSocketState().subscribe()
        // Exactly one sendMessage subscription is expected: the message is not sent a second time.
        assertEquals(1, sends)
    }
}
