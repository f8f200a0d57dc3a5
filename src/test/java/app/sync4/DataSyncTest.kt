/*
 * Runs DataSync end to end over the database, preferences and APIs of StandInBackend. It uses real
 * repositories and mappers and fakes only the parts off the sync's path. The repositories share
 * one event bus and one preference object, which serves as many stores. Each run() starts a sync
 * and returns the statuses the per-launch chat repository has reported so far, all from one
 * subscription made before the first sync. The tests cover choosing between a full sync and a feed
 * update by cursor age, selecting a newly active organisation, and a full sync dropping a card
 * repeat removed on the server.
 */
package app.sync4

import analytics.events.*
import android.app.Application
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticStore
import app.api.BoardApi
import app.api.CardApi
import app.api.ChatApi
import app.api.FeedApi
import app.api.GroupApi
import app.api.MessageApi
import app.api.OptionApi
import app.api.OrganizationApi
import app.api.SubtaskApi
import app.api.TaskApi
import app.api.UserApi
import app.attachments.AttachmentApi
import app.auth2.AuthDelegateImpl
import app.board.repository.BoardRepositoryImpl
import app.bus.PublishEventBus
import app.card.WorkJobScheduler
import app.cards.CardStore
import app.cards2.CardRepositoryImpl
import app.chat.sync.ChatRepository
import app.component.ComponentRepositoryImpl
import app.data.UserRepository
import app.di.providers.MetaInfoRepository
import app.di4.BoardSyncInteractor
import app.di4.CardComponentsSyncInteractor
import app.di4.CardSyncInteractor
import app.di4.EventHandler
import app.di4.OrganizationStatusSync
import app.feed.sync.FeedSyncer
import app.injection4.CardChatInfoMapper
import app.injection4.ChatWithInfoMapper
import app.injection4.GroupMapper
import app.injection4.MessageMapper
import app.injection4.ProfileOverridesMapper
import app.injection4.ServerChatMapper
import app.injection4.UserMapper
import app.links.Grouper
import app.messages.CompositeInserter
import app.navigation2.AppRouter
import app.organization5.OrganizationRepositoryImpl
import app.prefs.PreferenceStorage
import app.results.ResultSource
import app.sync2.MessageSyncerImpl
import app.tasks.StandInBackend
import app.tasks.TaskRepositoryImpl
import background.ServiceProvider
import com.google.firebase.FirebaseApp
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.SyncStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.ChatWithInfo
import group.repository.GroupDbStore
import logging.FbLoggerImpl
import messagesync.CacheMessageSync
import messagesync.DatabaseMessageSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.LogoutManager
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * The data sync the main screen and the socket start, built as the network component builds it
 * over the app's database and preferences, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSyncTest {

    private val backend = StandInBackend()
    private val db = backend.db
    private val prefs = backend.prefs
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    // Not on the sync's path: the attachment repository CardSyncInteractor leaves unused, the
    // socket (observeSocketEvents), the message attachments' files, Firebase and the outbox service.
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    /**
     * Analytics calls do nothing.
     */
    private val noUserTracking = object : AnalyticStore {
        override fun logLogin(user: UserModel) {}
        override fun clear() {}
    }
    /**
     * Calls to start, stop or restart the outbox service do nothing.
     */
    private val service = object : ServiceProvider {
        override fun start() {}
        override fun stop() {}
        override fun startWith(dataCallback: Intent.() -> Unit) {}
    }

    // The card store logs to Crashlytics, which App.onCreate starts.
    init { FirebaseApp.initializeApp(context) }

    /**
     * One bus for all repositories, so events posted by one repository reach the others.
     */
    private val bus = PublishEventBus()
    private fun <T> api(type: Class<T>) = backend.api(type)
    /**
     * The message store groups nothing, because this Grouper always returns an empty map.
     */
    private val messageStore =
        MessageSyncerImpl(DatabaseMessageSync(db), MessageMapper(), nothing<MetaInfoRepository>(), Grouper { emptyMap() })
    private val chatStore = ChatRepository(db, bus, ServerChatMapper(), messageStore)
    private val users = UserRepository(db, prefs, CacheMessageSync(db), chatStore, api(UserApi::class.java),
        api(ChatApi::class.java), noUserTracking, UserMapper(), ProfileOverridesMapper(), prefs, context)
    /**
     * A ChatRepository from app.chat4, a different class from chatStore above, which it receives
     * as a dependency.
     */
    private val chats = app.chat4.ChatRepository(api(ChatApi::class.java), db, chatStore, prefs, prefs,
        ChatWithInfoMapper(db, prefs, prefs), CardChatInfoMapper(db))
    private val groups = app.group6.GroupRepositoryImpl(api(GroupApi::class.java), api(ChatApi::class.java), db,
        GroupDbStore(db, GroupMapper(db), bus), chatStore, prefs, bus, bus)
    private val organizations = OrganizationRepositoryImpl(db, api(OrganizationApi::class.java), bus)
    private val tasks = TaskRepositoryImpl(api(TaskApi::class.java), api(BoardApi::class.java), db, prefs)
    private val cards = CardRepositoryImpl(api(CardApi::class.java), api(BoardApi::class.java), users, chats, tasks, db,
        prefs, prefs, PreferenceStorage(context), bus, CardStore(db, bus, FbLoggerImpl()), prefs)
    /**
     * LogoutManager is reached only through the AuthDelegateImpl of perLaunch.
     */
    private val clean = LogoutManager(prefs, prefs, prefs, service, bus, NotificationManagerCompat.from(context), db,
        noUserTracking, prefs, prefs)
    /**
     * perLaunch supplies the sync events the tests read through getSyncEvents.
     */
    private val perLaunch = app.chat2.ChatRepository(db, AuthDelegateImpl(AppRouter(), clean, context), prefs, bus,
        WorkJobScheduler(context))
    /**
     * FeedSyncer receives the interactors for organisations, cards, boards, card components and
     * events, all built over the same database, preferences and bus.
     */
    private val feed = FeedSyncer(db, chatStore, api(ChatApi::class.java), api(MessageApi::class.java),
        CompositeInserter(messageStore, chatStore, perLaunch, db), prefs, api(FeedApi::class.java),
        OrganizationStatusSync(users, chats, organizations, groups, cards),
        CardSyncInteractor(cards, tasks, users, nothing<AttachmentApi>()), BoardSyncInteractor(BoardRepositoryImpl(db, api(BoardApi::class.java), prefs, prefs)),
        CardComponentsSyncInteractor(ComponentRepositoryImpl(db, api(OptionApi::class.java), api(SubtaskApi::class.java))),
        EventHandler(groups, cards, prefs))
    private val sync = DataSync(feed, users, groups, chats, organizations, prefs, cards, nothing<ResultSource>(), perLaunch)

    /**
     * Closes the backend after each test.
     */
    @After
    fun tearDown() = backend.close()

    /** One sync; the statuses the main screen's progress shows, since the first. */
    private val statuses by lazy { perLaunch.getSyncEvents().test() }
    /**
     * Every call adds to the same recorded values, so a second run returns the first run's
     * statuses followed by its own.
     */
    private fun run(): List<SyncStatus> {
        // Reading the lazy value subscribes before the first sync starts, so that sync's first
        // status is not missed.
        statuses
        // Waits up to 20 seconds for the sync to finish.
        sync.sync().blockingAwait(20, TimeUnit.SECONDS)
        return statuses.values()
    }

    @Test
    fun noCursorSyncsEverythingThenTheFeedCarriesOnFromTheCursor() {
        // The card is created on the server only; its id is read from the first element of the
        // response's card array.
        val card = backend.call("card.create", "title" to "Plan", "org_id" to backend.orgId, "with_task" to false)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        // Clearing the tables and the organisation id makes the app look as if it never synced,
        // while the server keeps the card.
        db.clearAllTables()
        prefs.setOrgId(0)

        // Nothing synced yet: the organisations and everything of the active one are fetched.
        assertEquals(listOf(SyncStatus.FULL_SYNC, SyncStatus.DONE), run())
        // The full sync leaves a cursor above zero for the next run.
        val cursor = prefs.sequence
        assertTrue(cursor > 0)
        assertEquals(backend.orgId, prefs.getOrgId())
        // The organisation list holds exactly one row, and it is active.
        assertEquals(OrganizationStatus.ACTIVE, organizations.observeOrganizations().blockingFirst().single().status)
        // The organisation's channel, made with it, and the card.
        val chat = chats.observeLatestChats(backend.orgId).blockingFirst()
            .map { (it as ChatWithInfo).chat }.single { it.type == ChatType.CHANNEL }.id
        // The card made on the server before the sync is now stored locally under the same id.
        assertEquals(card, (db.getCardDao().observeCard(card).blockingGet() as CardModel).id)

        // A recent cursor: only the feed from it is read and applied.
        backend.call("chat.mute", "chat_id" to chat, "is_mute" to 1)
        // Statuses accumulate across runs: FULL_SYNC and DONE from the first run, then UPDATING
        // and DONE from this feed update.
        assertEquals(listOf(SyncStatus.FULL_SYNC, SyncStatus.DONE, SyncStatus.UPDATING, SyncStatus.DONE), run())
        // The mute made on the server reached the chat row through the feed.
        assertEquals(true, (db.getChatDao().getChatById(chat).blockingGet() as ChatModel).isMuted)
        assertTrue(prefs.sequence >= cursor)

        // A cursor older than a week: the organisations are fetched again and the active one selected.
        prefs.setOrgId(0)
        // 60 × 60 × 24 × 8 = 691,200 seconds, so the cursor now lies eight days before the saved
        // one, which is older than a week.
        prefs.sequence = cursor - 60 * 60 * 24 * 8
        run()
        // With the organisation id cleared, the sync selects the active organisation again.
        assertEquals(backend.orgId, prefs.getOrgId())
        // The sync moved the cursor back up to at least its earlier value.
        assertTrue(prefs.sequence >= cursor)
    }

    @Test
    fun aNewlyActiveOrganisationIsSelectedOnceAndTheChoiceMadeAfterItStays() {
        db.clearAllTables()
        fun active(id: Long, title: String = "Org $id") =
            OrganizationModel().apply { this.id = id; this.title = title; status = OrganizationStatus.ACTIVE }
        val dao = db.getOrganizationDao()
        dao.insert(active(1))
        // The first emission follows organisation 1, the only active one.
        val statuses = sync.observeOrganizationStatus().test().awaitCount(1)

        dao.insert(active(2))
        statuses.awaitCount(2)
        // Organisation 2 becoming active selects it.
        assertEquals(2L, prefs.getOrgId())

        // The person switches back to the first one; a later change to the list keeps that choice.
        prefs.setOrgId(1)
        // Inserting organisation 2 again under a new title changes the list and causes a third
        // emission, but 2 is no longer newly active, so the choice of 1 stays.
        dao.insert(active(2, "Renamed"))
        statuses.awaitCount(3)
        assertEquals(1L, prefs.getOrgId())
        // Stops observing organisation statuses.
        statuses.dispose()
    }

    @Test
    fun aFullSyncDropsTheRepeatRemovedOnTheServerAndKeepsTheOthers() {
        // Two cards made on the server, with their ids kept in creation order.
        val cardIds = listOf("Water the plants", "Check the mail").map { title ->
            backend.call("card.create", "title" to title, "org_id" to backend.orgId, "with_task" to false)["card"]
                .asJsonArray[0].asJsonObject["id"].asLong
        }
        // Each card gets a daily repeat based on the current time in epoch seconds.
        cardIds.forEach { backend.call("card.repeat", "card_id" to it, "type" to "daily", "base_date" to System.currentTimeMillis() / 1000) }
        // Reads the card ids of the local repeat rows in ascending order; List moves the cursor
        // forward once per row.
        val repeats = { db.query("SELECT cardId FROM card_repeat ORDER BY cardId", null).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } } }
        // Local data and the organisation id are cleared so the next run is a full sync.
        db.clearAllTables()
        prefs.setOrgId(0)
        run()
        // Both repeats reached the local table.
        assertEquals(cardIds, repeats())

        // The first card's rule is removed elsewhere; the next full sync reads both cards again.
        runBlocking { api(CardApi::class.java).deleteCardRepeat(cardIds[0]) }
        // Moves the cursor eight days back so this run is again a full sync, which reads both
        // cards afresh.
        prefs.sequence = prefs.sequence - 60 * 60 * 24 * 8
        run()
        // Only the second card's repeat remains, because the full sync removed the local row of
        // the first.
        assertEquals(cardIds.drop(1), repeats())
    }
}
