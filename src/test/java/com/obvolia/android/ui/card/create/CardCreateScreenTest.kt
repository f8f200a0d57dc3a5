package com.obvolia.android.ui.card.create

import android.content.Intent
import android.os.Looper
import testing.StandInSession
import android.widget.EditText
import androidx.room.Room
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.ui.card.detail.CardActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A card written on the card create screen, by a person signed in at the stand-in with an organisation of their own. */
@RunWith(RobolectricTestRunner::class)
class CardCreateScreenTest {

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
    private var token: String? = null

    private fun call(method: String, vararg params: Pair<String, Any>): JsonElement = StandInSession.send(token, method, *params)

    @Test
    fun theSendActionWaitsForATitleAndThenTheNewCardOpens() {
        ComponentManager.instance().releaseCardCreateComponent()
        val session = StandInSession.signIn(server, "15550100")
        token = session["access_token"].asString
        val organisation = call("organization.create", "title" to "Acme") as JsonObject
        StandInSession.storeSession(session, organisation["id"].asLong, organisation["creator_id"].asLong)
        // The signed-in person as the sign-in stores them (a card's author must be a stored user).
        Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().run {
            getUserDao().insertUser(UserModel().apply { id = organisation["creator_id"].asLong })
            close()
        }

        val activity = Robolectric.buildActivity(CardCreateActivity::class.java, CardCreateActivity.newIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<CardCreateFragment>().single().requireView()
        val send = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_send)
        // An empty title leaves the send action off.
        assertFalse(send.isEnabled)

        // The title field, tapped and typed into.
        StandInSession.tap(screen.findViewById<EditText>(R.id.title_input))
        screen.findViewById<EditText>(R.id.title_input).setText("Order paint")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)

        // card.create on the stand-in, then the new card opens in its own screen.
        var next: Intent? = null
        assertTrue(StandInSession.waitFor(10) { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        assertEquals(CardActivity::class.java.name, next!!.component!!.className)
        val cards = (call("card.list", "org_id" to organisation["id"].asLong) as JsonObject)["card"].asJsonArray
        assertEquals(listOf("Order paint"), cards.map { it.asJsonObject["title"].asString })
    }
}
