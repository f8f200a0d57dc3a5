package com.obvolia.android.ui.card.detail.offline

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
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
import testing.StandInSession
import testing.StandInSession.waitFor

/**
 * A card written with no network (T31): the card create screen keeps it as an offline card and opens it on the offline
 * card screen, where it is liked; once the network is back the outbox service sends it (card.create) and the app keeps
 * the server's card in its place.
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

    @Test
    fun aCardWrittenOfflineIsLikedOnItsOfflineScreenThenSentOnceTheNetworkIsBack() {
        val session = StandInSession.signIn(server, "15550100")
        val token = session["access_token"].asString
        val organisation = StandInSession.call(token, "organization.create", "title" to "Acme")
        val me = organisation["creator_id"].asLong
        ComponentManager.instance().releaseCardCreateComponent()
        StandInSession.storeSession(session, organisation["id"].asLong, me)
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        db.getUserDao().insertUser(UserModel().apply { id = me })       // the person, as sign-in stores them

        server.setReachable(false)
        val create = Robolectric.buildActivity(CardCreateActivity::class.java, CardCreateActivity.newIntent(app)).setup()
        opened += create
        shadowOf(Looper.getMainLooper()).idle()
        val form = create.get().supportFragmentManager.fragments.filterIsInstance<CardCreateFragment>().single().requireView()
        form.findViewById<EditText>(R.id.title_input).setText("Order paint")
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        // card.create fails: the card is kept offline and opens as an offline card.
        var next: Intent? = null
        assertTrue(waitFor { next = next ?: shadowOf(create.get()).nextStartedActivity; next != null })
        val state = next!!.getSerializableExtra("CARD_STATE") as Card.OfflineCard
        val offline = { (db.getCardOfflineDao().observeAll().blockingFirst() as List<CardOfflineModel>).map { it.id to it.title to it.isLiked } }
        assertEquals(listOf(state.id to "Order paint" to false), offline())

        val card = Robolectric.buildActivity(CardActivity::class.java, next).setup()
        opened += card
        val screen = { card.get().supportFragmentManager.fragments.filterIsInstance<CardDetailOfflineFragment>().singleOrNull()?.view }
        assertTrue(waitFor { screen()?.findViewById<EditText>(R.id.titleView)?.text?.toString() == "Order paint" })
        StandInSession.tap(screen()!!.findViewById<ImageView>(R.id.favorite))
        assertTrue(waitFor { offline() == listOf(state.id to "Order paint" to true) })

        // The network is back: the outbox service, running as any send starts it, sends the offline card.
        server.setReachable(true)
        outbox = Robolectric.buildService(BackgroundJobService::class.java).create().startCommand(0, 1)
        val cards = { StandInSession.call(token, "card.list", "org_id" to organisation["id"].asLong)["card"].asJsonArray.map { it as JsonObject } }
        assertTrue(waitFor { cards().map { it["title"].asString } == listOf("Order paint") })
        val sent = cards().single()["id"].asLong
        // The offline card gives way to the server's card, which keeps the like given offline.
        assertTrue(waitFor { offline().isEmpty() && db.getCardDao().findCard(sent)?.isLiked == true })
        db.close()
    }
}
