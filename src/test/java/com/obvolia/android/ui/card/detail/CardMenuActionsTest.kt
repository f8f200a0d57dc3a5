package com.obvolia.android.ui.card.detail

import android.app.Activity
import android.content.ClipboardManager
import app.attachment.DeleteAttachmentDialog
import com.obvolia.android.models.db.CardModel
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cards4.Card
import app.adapter.model.ListUpdateAdapter
import app.cards.model.CardUserMember
import app.chat.viewstate.ChatNavigationData
import app.ui.cardclone.CloneCardDialog
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.JsonObject
import com.obvolia.android.app.App
import com.obvolia.android.data.background.service.BackgroundJobService
import com.obvolia.android.ui.card.detail.members.PrineTraFragment
import com.obvolia.android.ui.card.detail.members.PrineTraTabsFragment
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexFragment
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsFragment
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.common.formatting.FormattedTextActivity
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.data.db.TgzDatabase
import app.ui.tabs.MainTab
import androidx.room.Room
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import androidx.work.impl.WorkManagerImpl
import testing.ComposeTree
import testing.PickedFiles
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor
import java.io.File

/**
 * The card screen's own actions (its toolbar menu, the sheets and dialogs they open, its presenter) on a card stored at
 * the server stand-in, run by the real App: each reaches its endpoint, and the screen shows the result.
 */
@RunWith(RobolectricTestRunner::class)
class CardMenuActionsTest {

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
    private lateinit var token: String
    private var me = 0L
    private var orgId = 0L
    private var card: ActivityController<CardActivity>? = null

    @Before
    fun signIn() = signIn("15550100")

    /** [phone] signed in at the stand-in, with an organisation of their own, and that session stored in the app. */
    private fun signIn(phone: String) = StandInSession.signInOwner(server, phone).let { token = it.token; orgId = it.orgId; me = it.me }

    private var workers: WorkManagerImpl? = null

    @After
    fun closeCard() {
        card?.let { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        workers?.run { cancelAllWork(); WorkManagerImpl.setDelegate(null) }
    }

    private fun newCard(asToken: String = token, withTask: Boolean = false): Long =
        call(asToken, "card.create", "title" to "Ship the release", "org_id" to orgId, "with_task" to withTask)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong

    private fun serverCard(cardId: Long): JsonObject = call(token, "card.get", "ids" to cardId)["card"].asJsonArray[0].asJsonObject

    /** A colleague who has joined the organisation; their token and id. */
    private fun colleague(): Pair<String, Long> {
        val colleague = StandInSession.signIn(server, "15550101")["access_token"].asString
        call(colleague, "organization.apply", "org_id" to orgId)
        val id = StandInSession.send(colleague, "user.get").asJsonArray[0].asJsonObject["id"].asLong
        call(token, "organization.moderate", "org_id" to orgId, "user_id" to id, "val" to true)
        return colleague to id
    }

    /** The card open on its screen once its title is shown; the detail fragment. */
    private fun open(cardId: Long): CardDetailFragment {
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val fragment = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
        assertTrue(waitFor(15) { fragment.requireView().findViewById<TextView>(R.id.title_view).text.isNotEmpty() })
        return fragment
    }

    private fun CardDetailFragment.menu(id: Int) = requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(id)

    /** A tap on the toolbar menu's item, as the overflow menu gives it. */
    private fun CardDetailFragment.tapMenu(id: Int) {
        waitFor { menu(id).isVisible }
        assertTrue(menu(id).isVisible)
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Laid out as the screen lays it out (Robolectric draws no frames), so each row is there to tap. */
    private fun layOut(list: RecyclerView) {
        list.requestLayout()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : DialogFragment> dialog(): T? =
        card!!.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<T>().firstOrNull()

    @Test
    fun aColleagueFollowsTheCardFromItsMenuAndThenUnfollows() {
        val (colleagueToken, _) = colleague()
        val cardId = newCard(colleagueToken)
        val fragment = open(cardId)
        fragment.tapMenu(R.id.action_follow)                          // card.follow val=true
        val following = { call(token, "card.users_list", "card_id" to cardId)["users"].asJsonArray.map { it.asJsonObject }
            .single { it["id"].asLong == me }["is_following"].asBoolean }
        assertTrue(waitFor(15) { following() })
        assertTrue(following())
        // The stored card is followed now, so the menu offers unfollow.
        fragment.tapMenu(R.id.action_unfollow)
        assertTrue(waitFor(15) { !following() })
        assertTrue(waitFor(15) { fragment.menu(R.id.action_follow).isVisible })
    }

    @Test
    fun aTaskIsCopiedWithANewTitleAndTheCopyOpens() {
        val cardId = newCard(withTask = true)
        open(cardId).tapMenu(R.id.action_clone)
        val copy = dialog<CloneCardDialog>()!!.dialog!!
        copy.findViewById<TextView>(R.id.edit).text = "Ship the release again"
        StandInSession.tap(copy.findViewById(R.id.positive_action_button))     // card.clone
        val next = { shadowOf(card!!.get()).peekNextStartedActivity() }
        assertTrue(waitFor(15) { next() != null })
        val copyId = (next()!!.getSerializableExtra("CARD_STATE") as Card).id
        assertEquals("Ship the release again", serverCard(copyId)["title"].asString)
        assertEquals(CardActivity::class.java.name, next()!!.component!!.className)
    }

    /** The copy dialog, recreated with the card screen as a rotation does, keeps the title and still copies the task. */
    @Test
    fun theCopyDialogRecreatedByARotationKeepsTheTitleAndStillCopies() {
        val cardId = newCard(withTask = true)
        open(cardId).tapMenu(R.id.action_clone)
        val before = dialog<CloneCardDialog>()!!
        card!!.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val copy = dialog<CloneCardDialog>()!!.also { assertTrue(it !== before) }.dialog!!
        val field = copy.findViewById<TextView>(R.id.edit)
        assertEquals(app.getString(R.string.card_clone_title_mark) + " Ship the release", field.text.toString())
        field.text = "Ship the release again"
        StandInSession.tap(copy.findViewById(R.id.positive_action_button))     // card.clone
        val next = { shadowOf(card!!.get()).peekNextStartedActivity() }
        assertTrue(waitFor(15) { next() != null })
        val copyId = (next()!!.getSerializableExtra("CARD_STATE") as Card).id
        assertEquals("Ship the release again", serverCard(copyId)["title"].asString)
    }

    @Test
    fun theLinkIsCopiedAndTheCardsChatOpens() {
        val cardId = newCard()
        val fragment = open(cardId)
        fragment.tapMenu(R.id.action_copy_link)
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals("https://app.teamboard.example/company/$orgId/card/$cardId", clip)
        assertEquals(app.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast())

        // The card's chat. The screen takes one action in 300 ms (throttleFirst): a tap that came too soon is tapped again.
        assertTrue(waitFor(15) {
            StandInSession.tap(fragment.requireView().findViewById(R.id.messages_overlay))
            shadowOf(card!!.get()).peekNextStartedActivity() != null
        })
        val chat = shadowOf(card!!.get()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(serverCard(cardId)["chat_id"].asLong, chat.getParcelableExtra<ChatNavigationData>("DATA")!!.chatId)
    }

    @Test
    fun theMembersScreenAddsAColleagueFromThePicker() {
        // An owner with this one organisation: the main screen's sync may make any of the person's organisations active.
        signIn("15550102")
        val (colleagueToken, colleagueId) = colleague()
        call(colleagueToken, "auth.fill_profile", "first_name" to "Dana", "last_name" to "Lee")
        // The main screen's sync stores the organisation's people, as before a card is opened from it.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        assertTrue(waitFor(15) { (db.getUserDao().observeUser(orgId).blockingFirst() as List<FullProfile>).any { it.userModel.id == colleagueId } })
        db.close()
        main.pause().stop()
        val cardId = newCard()
        open(cardId).tapMenu(R.id.action_members)
        val activity = card!!.get()
        lateinit var members: PrineTraFragment
        assertTrue(waitFor(15) { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PrineTraFragment>().firstOrNull()?.also { members = it }?.view != null })
        StandInSession.tap(members.requireView().findViewById(R.id.add_new_member))
        lateinit var choose: CardRendaNexTabsFragment
        assertTrue(waitFor(15) { activity.supportFragmentManager.fragments.filterIsInstance<CardRendaNexTabsFragment>().firstOrNull()?.also { choose = it }?.view != null })
        val people = choose.childFragmentManager.fragments.filterIsInstance<CardRendaNexFragment>()
            .single { it.requireArguments().getSerializable("bundle_members_type") == CardRendaNexTabsFragment.MembersType.PEOPLE_MEMBERS }
        val list = people.requireView().findViewById<RecyclerView>(R.id.list)
        val rows = { (list.adapter as ListUpdateAdapter).items.orEmpty() }
        assertTrue(waitFor(15) { rows().any { it is CardUserMember && it.userId == colleagueId } })
        // The colleague's row, then save: card.add_members.
        layOut(list)
        StandInSession.tap(list.findViewHolderForAdapterPosition(rows().indexOfFirst { it is CardUserMember && it.userId == colleagueId })!!.itemView)
        StandInSession.tap(choose.requireView().findViewById(R.id.action_save))
        assertTrue(waitFor(15) { call(token, "card.members_list", "card_id" to cardId)["users"].asJsonArray.any { it.asLong == colleagueId } })
        // The save returns to the card's members screen, and the card screen stays open (it closed).
        assertTrue(waitFor(15) { activity.supportFragmentManager.fragments.any { it is PrineTraTabsFragment && it.isResumed } })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDiscussionCardTurnsIntoATask() {
        val cardId = newCard()
        val fragment = open(cardId)
        fragment.tapMenu(R.id.action_transform_to_task)               // task.create
        assertTrue(waitFor(15) { call(token, "card.get", "ids" to cardId)["tasks"].asJsonArray.size() == 1 })
        // A task nobody holds yet is a draft (no steps): the menu now offers what a task has, copy, and no longer this.
        assertTrue(waitFor(15) { fragment.menu(R.id.action_clone).isVisible })
        assertFalse(fragment.menu(R.id.action_transform_to_task).isVisible)
    }

    @Test
    fun theMenusRepeatNeverRemovesTheCardsDailyRule() {
        val cardId = newCard(withTask = true)
        call(token, "card.repeat", "card_id" to cardId, "type" to "daily", "base_date" to System.currentTimeMillis() / 1000)
        open(cardId).tapMenu(R.id.action_recurring)
        assertTrue(waitFor { app.getString(R.string.recurrent_never) in ComposeTree.texts() })
        ComposeTree.tap(app.getString(R.string.recurrent_never))
        ComposeTree.tap(app.getString(R.string.dialog_date_picker_save))     // DELETE card.repeat
        assertTrue(waitFor(15) { call(token, "card.get", "ids" to cardId)["repeats"].asJsonArray.size() == 0 })
    }

    @Test
    fun aTitleEditedOnTheCardKeepsTheCardsFileThenTheDescriptionIsEditedInItsEditor() {
        val cardId = call(token, "card.create", "title" to "Ship the release", "description" to "Pack the boxes", "org_id" to orgId)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        val fileId = StandInSession.upload(token, "file", "notes.txt", "text/plain", "Release notes".toByteArray())["id"].asLong
        call(token, "card.change_attachments", "card_id" to cardId, "add" to fileId, "remove" to "")
        workers = StandInSession.runWorkers()
        val fragment = open(cardId)
        val files = fragment.requireView().findViewById<RecyclerView>(R.id.attachments)
        assertTrue(waitFor(15) { files.adapter!!.itemCount == 1 })
        assertEquals(null, fragment.menu(R.id.action_save))                      // Save shows in edit mode only
        // Edit, a new title, Save: the card's save worker sends card.edit and stores its answer.
        fragment.tapMenu(R.id.action_edit)
        fragment.requireView().findViewById<TextView>(R.id.title_view).text = "Ship the release today"
        Thread.sleep(400)                                                         // the screen takes one action in 300 ms
        fragment.tapMenu(R.id.action_save)
        assertTrue(waitFor(15) { serverCard(cardId)["title"].asString == "Ship the release today" })
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        val stored = { db.getCardDao().loadCard(cardId).blockingGet() as CardModel }
        assertTrue(waitFor(15) { stored().title == "Ship the release today" })
        assertEquals(listOf(fileId), stored().attachments)
        db.close()
        assertTrue(waitFor(15) { files.adapter!!.itemCount == 1 })
        val description = fragment.requireView().findViewById<TextView>(R.id.description_edit)
        // In edit mode a long press on the description opens its editor (200 ms on); what is typed there is saved
        // and shown as text.
        fragment.tapMenu(R.id.action_edit)
        StandInSession.hold(description)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val opened = shadowOf(card!!.get()).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(FormattedTextActivity::class.java, opened.intent).setup().get()
        StandInSession.tap(editor.findViewById(R.id.text_editor))
        editor.findViewById<TextView>(R.id.text_editor).text = "Print the labels"
        StandInSession.tap(editor.findViewById(R.id.action_save))
        Thread.sleep(400)
        shadowOf(card!!.get()).receiveResult(opened.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue(waitFor(15) { "Print the labels" in serverCard(cardId)["fmt_description"].asString })
        assertTrue(waitFor(15) { description.text.toString() == "Print the labels" })
    }

    @Test
    fun twoPickedFilesReachTheCardThenOneOpensAndTheOtherIsDeleted() {
        val cardId = newCard()
        val fragment = open(cardId)
        Robolectric.buildContentProvider(PickedFiles::class.java).create("files.picked")
        val names = listOf("lobby-colours.txt", "quote.pdf")
        for (name in names) {
            val file = File(app.cacheDir, "picked/$name").apply { parentFile!!.mkdirs(); writeText("$name: ochre, sage, slate") }
            val picked = Uri.parse("content://files.picked/picked/$name")
            shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { file.inputStream() }
            Thread.sleep(400)                                                     // the screen takes one action in 300 ms
            fragment.presenter.onAdditionSelected(CardAddition.ATTACHMENT)        // the additions sheet's file row
            val picker = shadowOf(card!!.get()).nextStartedActivityForResult
            // The picker's callback dispatches OnAddFileClick with the content address.
            shadowOf(card!!.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        }
        val serverFiles = { serverCard(cardId)["attachments"].asJsonArray.map { it.asJsonObject }
            .associate { it["meta"].asJsonObject["file"].asString to it["id"].asLong } }
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        val storedFiles = { (db.getCardDao().loadCard(cardId).blockingGet() as CardModel).attachments.toSet() }
        // Each upload is handed to the app's background service, run here as Android starts it, one after the
        // other: the card's answers are stored in the order they land.
        val service = Robolectric.buildService(BackgroundJobService::class.java).create()
        for (start in 1..2) {
            assertTrue(waitFor(15) { shadowOf(app).peekNextStartedService() != null })
            service.withIntent(shadowOf(app).nextStartedService).startCommand(0, start)
            assertTrue(waitFor(15) { serverFiles().size == start && storedFiles().size == start })
        }
        assertTrue(waitFor(15) { serverFiles().keys == names.toSet() })
        // The stored card lists both, and each has its stored attachment.
        assertTrue(waitFor(15) { storedFiles() == serverFiles().values.toSet() })
        assertEquals(names.toSet(), serverFiles().values.map { db.getUserActivityDao().getByServerId(it).meta.file }.toSet())
        // No upload is left pending on the card.
        assertTrue(waitFor(15) { (db.getUserActivityDao().observeCardAttachments(cardId).blockingFirst() as List<*>).isEmpty() })
        db.close()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.attachments)
        val row = { name: String -> layOut(list); (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.filename).text.toString() == name } }
        assertTrue(waitFor(15) { list.adapter!!.itemCount == 2 && row("quote.pdf") != null })
        // A tap opens the file's address at the stand-in, where it is downloaded.
        while (shadowOf(card!!.get()).nextStartedActivity != null) Unit      // the pickers
        Thread.sleep(400)
        StandInSession.tap(row("lobby-colours.txt")!!)
        val viewer = { shadowOf(card!!.get()).peekNextStartedActivity() }
        assertTrue(waitFor(15) { viewer() != null })
        assertEquals(Intent.ACTION_VIEW, viewer()!!.action)
        val url = serverCard(cardId)["attachments"].asJsonArray.single { it.asJsonObject["id"].asLong == serverFiles()["lobby-colours.txt"] }.asJsonObject["url"].asString
        assertEquals(url, viewer()!!.dataString)
        // A long press offers the delete: card.change_attachments remove.
        Thread.sleep(400)
        StandInSession.hold(row("quote.pdf")!!)
        assertTrue(waitFor(15) { dialog<DeleteAttachmentDialog>()?.dialog?.isShowing == true })
        Thread.sleep(400)
        StandInSession.tap(dialog<DeleteAttachmentDialog>()!!.dialog!!.findViewById(R.id.deleteAttachmentTextView))
        assertTrue(waitFor(15) { serverFiles().keys == setOf("lobby-colours.txt") })
        assertTrue(waitFor(15) { list.adapter!!.itemCount == 1 })
    }
}
