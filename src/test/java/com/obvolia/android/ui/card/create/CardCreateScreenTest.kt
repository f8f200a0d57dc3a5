package com.obvolia.android.ui.card.create

import android.content.Intent
import android.os.Looper
import testing.StandInSession
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.cards3.CardCreateMeta
import androidx.room.Room
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment
import com.obvolia.android.ui.card.detail.CardActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import ui.dialog.DatePickerDialogFragment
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
    private var orgId = 0L

    private fun call(method: String, vararg params: Pair<String, Any>): JsonElement = StandInSession.send(token, method, *params)

    /** The members picker opened from a form with a title typed; its Save returns to the form, which keeps the title. */
    @Test
    fun theMembersPickersSaveReturnsToTheFormWithWhatWasTyped() {
        val activity = formOpened("15550102")
        val title = { activity.supportFragmentManager.fragments.filterIsInstance<CardCreateFragment>().single().requireView().findViewById<EditText>(R.id.title_input) }
        StandInSession.tap(title())
        title().setText("Order paint")
        StandInSession.tap(activity.findViewById(R.id.members_overlay))
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<CardCreateRendaNexTabsFragment>().single { it.isResumed }
        StandInSession.tap(picker.requireView().findViewById(R.id.action_save))
        assertTrue(StandInSession.waitFor(10) { activity.supportFragmentManager.fragments.any { it is CardCreateFragment && it.isResumed } })
        assertFalse(activity.isFinishing)
        assertEquals("Order paint", title().text.toString())
    }

    /** A task's due date: its row on the form, tapped, opens the date picker. */
    @Test
    fun theDueDateRowOfATaskOpensTheDatePicker() {
        val activity = formOpened("15550104")
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<CardCreateFragment>().single().requireView()
        StandInSession.tap(screen.findViewById(R.id.due_date_component))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is DatePickerDialogFragment })
    }

    /** The card create screen, for a person signed in with an organisation of their own. */
    private fun formOpened(phone: String): CardCreateActivity {
        ComponentManager.instance().releaseCardCreateComponent()
        val session = StandInSession.signIn(server, phone)
        token = session["access_token"].asString
        val organisation = call("organization.create", "title" to "Acme") as JsonObject
        orgId = organisation["id"].asLong
        StandInSession.storeSession(session, orgId, organisation["creator_id"].asLong)
        // The signed-in person as the sign-in stores them (a card's author must be a stored user).
        Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().run {
            getUserDao().insertUser(UserModel().apply { id = organisation["creator_id"].asLong })
            close()
        }

        val activity = Robolectric.buildActivity(CardCreateActivity::class.java, CardCreateActivity.newIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theSendActionWaitsForATitleAndThenTheNewCardOpens() {
        val activity = formOpened("15550100")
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
        val cards = (call("card.list", "org_id" to orgId) as JsonObject)["card"].asJsonArray
        assertEquals(listOf("Order paint"), cards.map { it.asJsonObject["title"].asString })
    }

    /** A task for a colleague, started with them as its assignee: the Members row shows their name on the label's line. */
    @Test
    fun theChosenMemberStandsOnTheMembersLine() {
        ComponentManager.instance().releaseCardCreateComponent()
        StandInSession.signInOwner(server, "15550100")
        Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().run {
            getUserDao().insertUser(UserModel().copy(firstName = "Aiko", lastName = "Tanaka").apply { id = 77L })
            close()
        }
        val activity = Robolectric.buildActivity(CardCreateActivity::class.java, CardCreateActivity.newIntent(app, CardCreateMeta(initialAssigneeId = 77L))).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<CardCreateFragment>().single().requireView()
        val members = screen.findViewById<ViewGroup>(R.id.members)
        assertTrue(StandInSession.waitFor(10) { members.childCount == 1 && members.getChildAt(0).height > 0 })
        val middle = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height / 2 }
        val name = members.getChildAt(0) as TextView
        assertEquals("Aiko Tanaka", name.text.toString())
        assertEquals(middle(screen.findViewById(R.id.to_label)).toFloat(), middle(name).toFloat(), 2f)
    }
}
