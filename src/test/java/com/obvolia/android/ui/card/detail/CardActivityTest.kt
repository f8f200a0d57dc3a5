package com.obvolia.android.ui.card.detail

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailFragment
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor

/**
 * The card screen, run by the real App against the server stand-in: CardActivity opens a card from its intent, and its
 * Moxy screens (the activity, CardDetailFragment, the status picker dialog) are bound and replayed by their binders.
 */
@RunWith(RobolectricTestRunner::class)
class CardActivityTest {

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

    private var token: String? = null

    /** Signs in at the stand-in as the app stores a session, and makes a task card there with one check item; its id. */
    private fun storedCard(): Long {
        val tokenJson = StandInSession.signIn(server, "15550100")
        token = tokenJson["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        StandInSession.storeSession(tokenJson, organisation["id"].asLong, organisation["creator_id"].asLong)
        val card = call(token, "card.create", "title" to "Ship the release", "org_id" to organisation["id"].asLong, "with_task" to true,
            "user_ids" to organisation["creator_id"].asLong)["card"]
            .asJsonArray[0].asJsonObject
        call(token, "checkoption.create", "card_id" to card["id"].asLong, "text" to "Write the notes")

        return card["id"].asLong
    }

    @Test
    fun opensAStoredCardAndShowsItsTitleStatusAndComponents() {
        val app = RuntimeEnvironment.getApplication()
        val cardId = storedCard()
        val activity = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup().get()
        val root = activity.window.decorView
        val title = root.findViewById<TextView>(R.id.title_view)!!
        val steps = root.findViewById<View>(R.id.steps)!!
        val components = root.findViewById<RecyclerView>(R.id.components_list)!!
        waitFor { title.text.toString() == "Ship the release" && steps.isShown && components.adapter!!.itemCount > 0 }
        assertEquals("Ship the release", title.text.toString())
        // A new task's status track: shown, and not clickable while the status is NEW.
        assertTrue(steps.isShown)
        assertFalse(steps.isClickable)
        assertEquals(1, components.adapter!!.itemCount)
        // The opened card becomes a launcher shortcut: main on its chats tab, then the card.
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals("Ship the release", shortcut.shortLabel)
        assertEquals(listOf(MainActivity::class.java.name, CardActivity::class.java.name), shortcut.intents.map { it.component!!.className })
        assertEquals(cardId, shortcut.intents[1].getLongExtra("CARD_ID", 0))
    }

    @Test
    fun aCardLinkIsTakenByTheCardScreenWhichOpensThatCard() {
        val app = RuntimeEnvironment.getApplication()
        val cardId = storedCard()
        // A card link on the host the chats mark card links by, as a browser hands it on: the manifest's filter takes it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.teamchat.example/company/1/card/$cardId"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)?.activityInfo?.name
        assertEquals(CardActivity::class.java.name, target)
        val root = Robolectric.buildActivity(CardActivity::class.java, link.setClassName(app, target!!)).setup().get().window.decorView
        val title = root.findViewById<TextView>(R.id.title_view)!!
        assertTrue(waitFor { title.text.toString() == "Ship the release" })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aCheckItemOpensItsDetailThroughTheCardsRouter() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, storedCard())).setup().get()
        val components = activity.window.decorView.findViewById<RecyclerView>(R.id.components_list)!!
        val title = activity.window.decorView.findViewById<TextView>(R.id.title_view)!!
        // Until the card is loaded the presenter takes the viewer for a guest, who may not open an item.
        waitFor { title.text.isNotEmpty() && components.findViewHolderForAdapterPosition(0) != null }
        // The check item's row sends OnCheckOptionClick; the card presenter routes to the item's detail screen.
        StandInSession.tap(components.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = { activity.supportFragmentManager.fragments.filterIsInstance<CheckOptionDetailFragment>().singleOrNull() }
        val text = { detail()?.view?.findViewById<TextView>(R.id.description_text)?.text?.toString() }
        waitFor { text() == "Write the notes" }
        assertEquals("Write the notes", text())
    }

    @Test
    fun aTapOnTheStarLikesTheCardOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val cardId = storedCard()
        val root = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup().get().window.decorView
        val title = root.findViewById<TextView>(R.id.title_view)!!
        waitFor { title.text.toString() == "Ship the release" }
        // A tap as a person makes it: the star drops taps within a second of the last (or of the clock's start).
        StandInSession.tap(root.findViewById(R.id.favorite_icon))
        // The like goes out once the star has been still for half a second: card.like.
        val card = { call(token, "card.get", "ids" to cardId)["card"].asJsonArray[0].asJsonObject }
        waitFor { card()["liked_by_me"].asBoolean }
        assertTrue(card()["liked_by_me"].asBoolean)
        assertEquals(1, card()["likes"].asInt)
    }

    @Test
    fun eachKindOfScreenGetsItsPresenterThroughItsBinderAndReplaysItsViewStateWhenRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val cardId = storedCard()
        val controller = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
        waitFor { fragment.view!!.findViewById<TextView>(R.id.title_view)!!.text.isNotEmpty() }
        StatusPickerDialogFragment.newInstance(cardId).show(activity.supportFragmentManager, "status")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("status") as StatusPickerDialogFragment
        val statuses = { d: StatusPickerDialogFragment -> d.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount }
        waitFor { statuses(dialog) > 1 }
        // Each screen's binder handed its presenter the screen as a view.
        assertTrue(activity.presenter.attachedViews.contains(activity))
        assertTrue(fragment.presenter.attachedViews.contains(fragment))
        assertTrue(dialog.presenter.attachedViews.contains(dialog))
        val items = statuses(dialog)

        controller.recreate()
        val activity2 = controller.get()
        val fragment2 = activity2.supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
        val dialog2 = activity2.supportFragmentManager.findFragmentByTag("status") as StatusPickerDialogFragment
        // The recreated screens get the same presenters back, and their view states replay what was shown.
        assertSame(activity.presenter, activity2.presenter)
        assertSame(fragment.presenter, fragment2.presenter)
        assertSame(dialog.presenter, dialog2.presenter)
        assertTrue(activity2.presenter.attachedViews.contains(activity2))
        assertEquals("Ship the release", fragment2.view!!.findViewById<TextView>(R.id.title_view)!!.text.toString())
        assertEquals(items, statuses(dialog2))
    }
}
