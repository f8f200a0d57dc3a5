package com.obvolia.android.ui.card.detail.offline

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.room.Room
import app.cards4.Card
import com.google.gson.JsonObject
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.data.background.service.BackgroundJobService
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.CardOfflineModel
import com.obvolia.android.ui.card.create.CardCreateActivity
import com.obvolia.android.ui.card.create.CardCreateFragment
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.main.view.MainActivity
import app.ui.tabs.MainTab
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo
import testing.StandInSession
import testing.StandInSession.waitFor

/**
 * A card written with no network: the card create screen keeps it as an offline card and opens it on the offline
 * card screen, where it is liked; once the network is back the outbox service, which the main screen started with the
 * session, sends it (card.create) and the app keeps the server's card in its place.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineCardTest {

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

        private var people = 0
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val opened = mutableListOf<ActivityController<*>>()
    private var outbox: ServiceController<BackgroundJobService>? = null

    @After
    fun tearDown() {
        server.setReachable(true)
        opened.forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        outbox?.let { runCatching { it.destroy() } }
    }

    private lateinit var token: String
    private var orgId = 0L
    private lateinit var db: TgzDatabase
    private lateinit var state: Card.OfflineCard
    private lateinit var next: Intent
    private val offline = { (db.getCardOfflineDao().observeAll().blockingFirst() as List<CardOfflineModel>).map { it.id to it.title to it.isLiked } }
    private val cards = { StandInSession.call(token, "card.list", "org_id" to orgId)["card"].asJsonArray.map { it as JsonObject } }

    /** The offline card screen opened as the card create screen opens it; its view. */
    private fun openOffline(): () -> android.view.View? {
        val card = Robolectric.buildActivity(CardActivity::class.java, next).setup()
        opened += card
        return { card.get().supportFragmentManager.fragments.filterIsInstance<CardDetailOfflineFragment>().singleOrNull()?.view }
    }

    /** A card titled [title] written on the card create screen with no network, opened on the offline card screen; its view. */
    private fun writeOffline(title: String): () -> android.view.View? {
        // A person of their own for each test: the main screen's sync may make any of the person's organisations active.
        val session = StandInSession.signIn(server, "1555010${++people}")
        token = session["access_token"].asString
        val organisation = StandInSession.call(token, "organization.create", "title" to "Acme")
        orgId = organisation["id"].asLong
        val me = organisation["creator_id"].asLong
        ComponentManager.instance().releaseCardCreateComponent()
        StandInSession.storeSession(session, orgId, me)
        db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        db.getUserDao().insertUser(UserModel().apply { id = me })       // the person, as sign-in stores them
        // The session begins on the main screen, which starts the outbox service; Android runs it with that intent.
        opened += Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CARDS)).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(BackgroundJobService::class.java.name, started.component!!.className)
        outbox = Robolectric.buildService(BackgroundJobService::class.java, started).create().startCommand(0, 1)

        network(false)
        val create = Robolectric.buildActivity(CardCreateActivity::class.java, CardCreateActivity.newIntent(app)).setup()
        opened += create
        shadowOf(Looper.getMainLooper()).idle()
        val form = create.get().supportFragmentManager.fragments.filterIsInstance<CardCreateFragment>().single().requireView()
        form.findViewById<EditText>(R.id.title_input).setText(title)
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        // card.create fails: the card is kept offline and opens as an offline card.
        assertTrue(waitFor { generateSequence { shadowOf(create.get()).nextStartedActivity }.firstOrNull { it.hasExtra("CARD_STATE") }?.also { next = it } != null })
        state = next.getSerializableExtra("CARD_STATE") as Card.OfflineCard
        assertEquals(listOf(state.id to title to false), offline())

        val screen = openOffline()
        assertTrue(waitFor { screen()?.findViewById<EditText>(R.id.titleView)?.text?.toString() == title })
        return screen
    }

    /** The device's network goes off or comes back: the stand-in is out of reach with it, and Android tells the app. */
    private fun network(on: Boolean) {
        server.setReachable(on)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(if (!on) null else
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The network is back: the outbox service sends the offline card. */
    private fun networkBack() = network(true)

    @Test
    fun aCardWrittenOfflineIsLikedOnItsOfflineScreenThenSentOnceTheNetworkIsBack() {
        val screen = writeOffline("Order paint")
        StandInSession.tap(screen()!!.findViewById<ImageView>(R.id.favorite))
        assertTrue(waitFor { offline() == listOf(state.id to "Order paint" to true) })

        networkBack()
        assertTrue(waitFor { cards().map { it["title"].asString } == listOf("Order paint") })
        val sent = cards().single()["id"].asLong
        // The offline card gives way to the server's card, which keeps the like given offline.
        assertTrue(waitFor { offline().isEmpty() && db.getCardDao().findCard(sent)?.isLiked == true })
        db.close()
    }

    @Test
    fun aCardEditedOnItsOfflineScreenIsSentWithTheNewTitleAndDescription() {
        val screen = writeOffline("Order paint")
        val toolbar = screen()!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        screen()!!.findViewById<EditText>(R.id.titleView).setText("Order blue paint")
        screen()!!.findViewById<EditText>(R.id.descriptionEdit).setText("Two buckets")
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        assertTrue(waitFor { offline() == listOf(state.id to "Order blue paint" to false) })

        networkBack()
        assertTrue(waitFor { cards().map { it["title"].asString } == listOf("Order blue paint") })
        assertEquals("Two buckets", cards().single()["description"].asString)
        assertTrue(waitFor { offline().isEmpty() })
        db.close()
    }

    @Test
    fun aCardArchivedOnItsOfflineScreenShowsArchivedAndRestoredThere() {
        writeOffline("Order paint").invoke()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_archive, 0)
        val card = opened.last().get() as CardActivity
        val warning = { card.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull { it.dialog?.isShowing == true } }
        assertTrue(waitFor { warning() != null })
        StandInSession.tap((warning()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The screen leaves; opened again, the offline card shows it is archived and offers to restore it.
        assertTrue(waitFor { card.isFinishing })
        val archived = { (db.getCardOfflineDao().observeAll().blockingFirst() as List<CardOfflineModel>).single().isArchived }
        assertTrue(waitFor { archived() })
        ComponentManager.instance().clearCardComponent(state.id)
        val again = openOffline()
        assertTrue(waitFor { again()?.findViewById<android.view.View>(R.id.cardStatus)?.isShown == true })
        val toolbar = again()!!.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.action_unarchive).isVisible && !toolbar.menu.findItem(R.id.action_archive).isVisible)
        toolbar.menu.performIdentifierAction(R.id.action_unarchive, 0)
        assertTrue(waitFor { !archived() })
        db.close()
    }
}
