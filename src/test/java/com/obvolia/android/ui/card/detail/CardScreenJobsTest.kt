package com.obvolia.android.ui.card.detail

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.CheckBox
import android.widget.ListView
import androidx.appcompat.widget.ActionMenuView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListUpdateAdapter
import app.attachment.DeleteAttachmentDialog
import app.bus.PublishEventBus
import app.injection4.GroupMapper
import app.serialization.appGson
import com.obvolia.android.models.server.GroupServerModel
import group.repository.GroupDbStore
import app.item.SubtaskItem
import app.item.VoteOptionItem
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.JsonObject
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.ui.card.detail.members.PrineTraFragment
import com.obvolia.android.ui.card.detail.members.PrineTraTabsFragment
import com.obvolia.android.ui.common.formatting.FormattedTextActivity
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreateFragment
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailFragment
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2
import app.cards.model.CardUserMember
import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaDialogFragment
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.domain.FullProfile
import app.ui.tabs.MainTab
import androidx.room.Room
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
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import java.time.Duration
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.tap
import testing.StandInSession.waitFor
import ui.dialog.MessageDialogFragment

/**
 * The card screen's jobs on its attachments, archive, members, votes and subtasks, tapped into its own views on a card
 * stored at the server stand-in and run by the real App: each reaches its endpoint, and the screen shows the result.
 */
@RunWith(RobolectricTestRunner::class)
class CardScreenJobsTest {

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

    @After
    fun closeCard() {
        card?.let { runCatching { it.get().finish(); it.pause().stop().destroy() } }
    }

    private fun newCard(vararg extra: Pair<String, Any>): Long =
        call(token, "card.create", "title" to "Ship the release", "org_id" to orgId, "with_task" to false, *extra)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong

    private fun serverCard(cardId: Long): JsonObject = call(token, "card.get", "ids" to cardId)["card"].asJsonArray[0].asJsonObject

    private fun components(cardId: Long, type: String) = call(token, "card.components", "card_id" to cardId)[type].asJsonArray

    /** The card open on its screen once its title is shown; the detail fragment. */
    private fun open(cardId: Long): CardDetailFragment {
        // Card components are cached by card id, process-wide: an earlier test's card may have had this id.
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val fragment = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
        assertTrue(waitFor(15) { fragment.requireView().findViewById<TextView>(R.id.title_view).text.isNotEmpty() })
        return fragment
    }

    private fun CardDetailFragment.tapMenu(id: Int) {
        val menu = requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu
        assertTrue(waitFor(15) { menu.findItem(id).isVisible })
        menu.performIdentifierAction(id, 0)
    }

    /** The screen's fragment of type [T] (on the activity, or a child of one) once its view is there. */
    private inline fun <reified T : Fragment> opened(): T {
        var found: T? = null
        assertTrue(waitFor(15) {
            found = card!!.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull()
            found?.view != null || (found as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true
        })
        return found!!
    }

    /** Laid out as the screen lays it out (Robolectric draws no frames), so each row is there to tap. */
    private fun layOut(list: RecyclerView) {
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(list: RecyclerView) = (list.adapter as ListUpdateAdapter).items.orEmpty()

    /**
     * The card screen takes one action in 300 ms (its presenter's throttleFirst, on the real clock): a confirm sent at
     * once after the tap that opened it would be dropped, as a person can't tap that fast.
     */
    private fun letTheActionWindowPass() = Thread.sleep(400)

    @Test
    fun anAttachmentIsDeletedFromItsLongPress() {
        val cardId = newCard()
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        val fragment = open(cardId)
        // A file added to the open card (the server's note comes over its socket) shows in its list at once.
        val fileId = StandInSession.upload(token, "file", "notes.txt", "text/plain", "Release notes".toByteArray())["id"].asLong
        call(token, "card.change_attachments", "card_id" to cardId, "add" to fileId, "remove" to "")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.attachments)
        assertTrue(waitFor(15) { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null })
        StandInSession.hold(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val sheet = opened<DeleteAttachmentDialog>()
        letTheActionWindowPass()
        tap(sheet.dialog!!.findViewById(R.id.deleteAttachmentTextView))   // card.change_attachments remove
        assertTrue(waitFor(15) { serverCard(cardId)["attachments"].asJsonArray.size() == 0 })
        assertTrue(waitFor(15) { list.adapter!!.itemCount == 0 })
    }

    /** ⋮ on the toolbar, then the row titled [title] in the menu it opens, each tapped by touch. */
    private fun tapOverflow(toolbar: MaterialToolbar, title: String) {
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ActionMenuView>().single().let { it.getChildAt(it.childCount - 1) })
        val list = shadowOf(app).latestPopupWindow.contentView as ListView
        tap((0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title).text == title })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // a list takes a row's tap once it has shown pressed
    }

    @Test
    fun aFileAddedToTheCardInEditModeShowsAndSaveStaysAlone() {
        val cardId = newCard()
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        val fragment = open(cardId)
        val toolbar = fragment.requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        letTheActionWindowPass()
        tapOverflow(toolbar, app.getString(R.string.card_menu_edit))
        assertTrue(waitFor(15) { toolbar.menu.findItem(R.id.action_save)?.isVisible == true })
        // A file added to the card while it is edited: the card's update reaches the screen in edit mode.
        val fileId = StandInSession.upload(token, "file", "notes.txt", "text/plain", "Release notes".toByteArray())["id"].asLong
        call(token, "card.change_attachments", "card_id" to cardId, "add" to fileId, "remove" to "")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.attachments)
        assertTrue(waitFor(15) { list.adapter!!.itemCount == 1 })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(card!!.get().supportFragmentManager.fragments.none { it is MessageDialogFragment })
        // The toolbar still offers Save alone (no ⋮).
        assertEquals(listOf(R.id.action_save), (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
    }

    @Test
    fun theCardOpensWithItsBackArrowWhichClosesIt() {
        val toolbar = open(newCard()).requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().singleOrNull { it.drawable != null && it.drawable === toolbar.navigationIcon }
        assertTrue(back?.isShown == true)
        letTheActionWindowPass()
        tap(back!!)
        assertTrue(waitFor(15) { card!!.get().isFinishing })
    }

    @Test
    fun theMembersBlockOfACardInAGroupIsTitled() {
        // A group of mine, stored as the sync stores it, and a card in it.
        val group = call(token, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team",
            "title" to "Builders")["group"].asJsonObject
        Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().apply {
            GroupDbStore(this, GroupMapper(this), PublishEventBus()).insertGroups(listOf(appGson().fromJson(group, GroupServerModel::class.java)))
            close()
        }
        val membersTitle = open(newCard("group_ids" to group["id"].asLong)).requireView().findViewById<TextView>(R.id.members_title)
        assertTrue(waitFor(15) { membersTitle.isShown })
        assertEquals(app.getString(R.string.card_detail_members), membersTitle.text.toString())
    }

    @Test
    fun theMembersBlockStaysTitledWhenTheCardScreenIsRecreated() {
        val group = call(token, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team",
            "title" to "Builders")["group"].asJsonObject
        Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build().apply {
            GroupDbStore(this, GroupMapper(this), PublishEventBus()).insertGroups(listOf(appGson().fromJson(group, GroupServerModel::class.java)))
            close()
        }
        val before = open(newCard("group_ids" to group["id"].asLong)).requireView().findViewById<TextView>(R.id.members_title)
        assertTrue(waitFor(15) { before.isShown })
        // Turned, as a rotation recreates it: the presenter stays, and its view state brings the new screen up to date.
        card!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val after = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
            .requireView().findViewById<TextView>(R.id.members_title)
        assertTrue(waitFor(5) { after.isShown })
    }

    @Test
    fun theCardIsArchivedAfterItsWarningAndRestoredFromItsMenu() {
        val cardId = newCard()
        open(cardId).tapMenu(R.id.action_archive)
        val warning = opened<MessageDialogFragment>()
        letTheActionWindowPass()
        tap((warning.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))   // card.archive val=true
        assertTrue(waitFor(15) { serverCard(cardId)["is_archived"].asBoolean })
        assertTrue(waitFor(15) { card!!.get().isFinishing })
        closeCard()

        val archived = open(cardId)
        assertTrue(waitFor(15) { archived.requireView().findViewById<View>(R.id.archive_attribute).isShown })
        archived.tapMenu(R.id.action_unarchive)                                   // card.archive val=false
        assertTrue(waitFor(15) { !serverCard(cardId)["is_archived"].asBoolean })
        assertTrue(waitFor(15) { card!!.get().isFinishing })
    }

    @Test
    fun aMemberIsRemovedFromTheMembersScreen() {
        // An owner with this one organisation: the main screen's sync may make any of the person's organisations active.
        signIn("15550102")
        val colleague = StandInSession.signIn(server, "15550101")["access_token"].asString
        call(colleague, "organization.apply", "org_id" to orgId)
        call(colleague, "auth.fill_profile", "first_name" to "Dana", "last_name" to "Lee")
        val colleagueId = StandInSession.send(colleague, "user.get").asJsonArray[0].asJsonObject["id"].asLong
        call(token, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        // The main screen's sync stores the organisation's people, as before a card is opened from it.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        assertTrue(waitFor(15) { (db.getUserDao().observeUser(orgId).blockingFirst() as List<FullProfile>).any { it.userModel.id == colleagueId } })
        db.close()
        main.pause().stop()
        val cardId = newCard("user_ids" to colleagueId)
        open(cardId).tapMenu(R.id.action_members)
        val members = opened<PrineTraFragment>()
        val list = members.requireView().findViewById<RecyclerView>(R.id.list)
        // The colleague's row, as the list shows it.
        val row = { layOut(list); (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.title).text.toString() == "Dana Lee" } }
        assertTrue(waitFor(15) { row() != null })
        tap(row()!!.findViewById(R.id.deleteButton))                               // card.remove_members
        assertTrue(waitFor(15) { call(token, "card.members_list", "card_id" to cardId)["users"].asJsonArray.none { it.asLong == colleagueId } })
        assertTrue(waitFor(15) { row() == null })
    }

    @Test
    fun theMessagesRowCountsTheCardsChatMessages() {
        val cardId = newCard()
        val chatId = serverCard(cardId)["chat_id"].asLong
        for (body in listOf("Ready?", "Ready.")) call(token, "message.create", "chat_id" to chatId, "body" to body)
        val messages = open(cardId).requireView().findViewById<TextView>(R.id.messages)
        assertTrue(waitFor(15) { messages.text.toString() == app.getString(R.string.card_detail_messages) + " 2" })
    }

    @Test
    fun theDescriptionStillOpensItsEditorAfterTheMembersScreen() {
        val cardId = newCard("description" to "Print the labels")
        open(cardId).tapMenu(R.id.action_members)
        val members = opened<PrineTraTabsFragment>().requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        tap((0 until members.childCount).map { members.getChildAt(it) }.filterIsInstance<ImageButton>().single { it.drawable === members.navigationIcon })
        // Back on the card: the same screen, drawn anew.
        val description = { card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single().view?.findViewById<TextView>(R.id.description_edit) }
        // Its text shows half a second after it is set.
        assertTrue(waitFor(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); description()?.isShown == true && description()!!.text.toString().trim() == "Print the labels" })
        StandInSession.hold(description()!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(FormattedTextActivity::class.java.name, shadowOf(card!!.get()).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun aVoteOptionIsAddedFromTheAdditionsAndVotedFor() {
        val cardId = newCard()
        val fragment = open(cardId)
        tap(fragment.requireView().findViewById(R.id.add_component))
        tap(opened<ZaldaNiaDialogFragment>().requireView().findViewById(R.id.vote_layout))
        val input = fragment.requireView().findViewById<View>(R.id.vote_input)
        assertTrue(waitFor(15) { input.isShown })
        val text = input.findViewById<EditText>(R.id.text)
        tap(text)                                                                  // at the screen's bottom, above its bar
        text.setText("Friday")
        letTheActionWindowPass()
        text.onEditorAction(EditorInfo.IME_ACTION_DONE)                            // voteoption.create
        assertTrue(waitFor(15) { components(cardId, "voteoption").size() == 1 })
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.components_list)
        assertTrue(waitFor(15) { rows(list).any { it is VoteOptionItem } })
        val option = { rows(list).filterIsInstance<VoteOptionItem>().single() }
        val row = { layOut(list); list.findViewHolderForAdapterPosition(rows(list).indexOf(option()))!!.itemView }
        assertEquals("Friday", row().findViewById<TextView>(R.id.text).text.toString())
        val myVote = { components(cardId, "voteoption")[0].asJsonObject["my_vote"].asInt }
        // Each side's press reaches voteoption.vote, and the row shows the answer the app stored.
        for ((side, expected) in listOf(R.id.voteUpOverlay to 1, R.id.voteDownOverlay to 0, R.id.voteDownOverlay to -1)) {
            letTheActionWindowPass()
            tap(row().findViewById(side))
            assertTrue(waitFor(15) { myVote() == expected && option().getMyVote() == expected })
        }
        assertEquals("0", row().findViewById<TextView>(R.id.voteUpCount).text.toString())
        assertEquals("1", row().findViewById<TextView>(R.id.voteDownCount).text.toString())
    }

    @Test
    fun aSubtaskIsAddedFromTheAdditionsAndListedOnTheCard() {
        val cardId = newCard()
        val fragment = open(cardId)
        tap(fragment.requireView().findViewById(R.id.add_component))
        tap(opened<ZaldaNiaDialogFragment>().requireView().findViewById(R.id.subtask_layout))
        val create = opened<SubtaskCreateFragment>().requireView()
        val title = create.findViewById<EditText>(R.id.title_input)
        tap(title)
        title.setText("Write the notes")
        tap(create.findViewById(R.id.action_save))                                 // subtask.create
        assertTrue(waitFor(15) { components(cardId, "subtask").size() == 1 })
        assertEquals("Write the notes", components(cardId, "subtask")[0].asJsonObject["title"].asString)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.components_list)
        assertTrue(waitFor(15) { rows(list).any { it is SubtaskItem && it.getTitle() == "Write the notes" } })
    }

    @Test
    fun aChecklistItemIsAddedFromTheAdditions() {
        val cardId = newCard()
        val fragment = open(cardId)
        tap(fragment.requireView().findViewById(R.id.add_component))
        val additions = opened<ZaldaNiaDialogFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val check = { layOut(additions); (0 until additions.adapter!!.itemCount).mapNotNull { additions.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.title).text.toString() == app.getString(R.string.card_add_check_option) } }
        assertTrue(waitFor(15) { check() != null })
        tap(check()!!)
        val input = fragment.requireView().findViewById<View>(R.id.check_input)
        assertTrue(waitFor(15) { input.isShown })
        val text = input.findViewById<EditText>(R.id.text)
        text.setText("Print the labels")
        letTheActionWindowPass()
        text.onEditorAction(EditorInfo.IME_ACTION_DONE)                            // checkoption.create
        assertTrue(waitFor(15) { components(cardId, "checkoption").size() == 1 })
        assertEquals("Print the labels", components(cardId, "checkoption")[0].asJsonObject["text"].asString)
    }

    /** A new card holding a subtask handed to me, opened on its screen once the subtask's row is listed. */
    private fun cardWithMySubtaskOpened(): Triple<Long, Long, RecyclerView> {
        val cardId = newCard()
        val subtaskId = call(token, "subtask.create", "card_id" to cardId, "title" to "Write the notes", "assignee" to me)["subtask"]
            .asJsonObject["id"].asLong
        val list = open(cardId).requireView().findViewById<RecyclerView>(R.id.components_list)
        assertTrue(waitFor(15) { rows(list).any { it is SubtaskItem } })
        return Triple(cardId, subtaskId, list)
    }

    /** The subtask is still on the card at the stand-in, with no assignee. */
    private fun assertDeclinedAndKept(cardId: Long, subtaskId: Long) {
        assertTrue(waitFor(15) { components(cardId, "subtask").size() == 1 && components(cardId, "subtask")[0].asJsonObject["assignee"].isJsonNull })
        assertEquals(subtaskId, components(cardId, "subtask")[0].asJsonObject["id"].asLong)
    }

    @Test
    fun aSubtasksAssigneeDeclinesItFromItsRowAndItStaysOnTheCard() {
        val (cardId, subtaskId, list) = cardWithMySubtaskOpened()
        val decline = { layOut(list); list.findViewHolderForAdapterPosition(rows(list).indexOfFirst { it is SubtaskItem })!!.itemView.findViewById<View>(R.id.decline) }
        assertTrue(waitFor(15) { decline().isShown && decline().hasOnClickListeners() })
        assertEquals(app.getString(R.string.task_status_move_decline), (decline() as TextView).text.toString())
        letTheActionWindowPass()
        tap(decline())                                                             // subtask.decline
        assertDeclinedAndKept(cardId, subtaskId)
    }

    @Test
    fun aSubtasksAssigneeDeclinesItFromItsDetailAndItsAuthorDeletesItFromTheDetailsMenu() {
        val (cardId, subtaskId, list) = cardWithMySubtaskOpened()
        layOut(list)
        letTheActionWindowPass()
        tap(list.findViewHolderForAdapterPosition(rows(list).indexOfFirst { it is SubtaskItem })!!.itemView)
        val detail = opened<SubtaskDetailFragment>().requireView()
        val decline = detail.findViewById<TextView>(R.id.decline)
        assertTrue(waitFor(15) { decline.isShown && decline.hasOnClickListeners() })
        assertEquals(app.getString(R.string.task_status_move_decline), decline.text.toString())
        assertEquals("", detail.findViewById<TextView>(R.id.description_link).text.toString())   // made with no description
        tap(decline)                                                               // subtask.decline
        assertDeclinedAndKept(cardId, subtaskId)
        detail.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)   // subtask.delete
        assertTrue(waitFor(15) { components(cardId, "subtask").size() == 0 })
    }

    /** The assignee picker, recreated with the card screen as a rotation does, still hands over the person picked on it. */
    @Test
    fun theAssigneePickerRecreatedByARotationStillHandsOverThePick() {
        // An owner with this one organisation: the picker lists the people of the organisation that the sync makes active.
        signIn("15550103")
        call(token, "auth.fill_profile", "first_name" to "Ada", "last_name" to "Lee", "lang" to "en")
        // The main screen's sync stores the organisation's people, whom the picker lists.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        assertTrue(waitFor(15) { (db.getUserDao().observeUser(orgId).blockingFirst() as List<FullProfile>).any { it.userModel.id == me && it.userModel.firstName == "Ada" } })
        db.close()
        main.pause().stop()
        open(newCard())
        // The picker as a subtask's screens open it, with what they do on save.
        val saved = mutableListOf<Long?>()
        val picker = SubTaskSelectAssigneeFragment2.newInstance(null) { saved += (it as CardUserMember?)?.userId }
        picker.show(card!!.get().supportFragmentManager, "TAG_MODAL_BOTTOM_SHEET")
        val people = opened<SubTaskSelectAssigneeFragment2>().requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor(15) { layOut(people); people.childCount > 0 })
        tap(people.getChildAt(0))
        card!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = opened<SubTaskSelectAssigneeFragment2>()
        assertTrue(recreated !== picker)
        tap(recreated.requireView().findViewById(R.id.action_save))
        assertEquals(listOf<Long?>(me), saved)
    }

    @Test
    fun aSubtasksRowShowsItsNewStatusOnceItsStatusChanges() {
        val (_, subtaskId, list) = cardWithMySubtaskOpened()
        val row = { layOut(list); list.findViewHolderForAdapterPosition(rows(list).indexOfFirst { it is SubtaskItem })!!.itemView }
        val status = { rows(list).filterIsInstance<SubtaskItem>().single().getStatus() }
        val checked = { row().findViewById<CheckBox>(R.id.check_box).isChecked }
        val colour = { row().findViewById<TextView>(R.id.text).currentTextColor }
        val plainColour = colour()
        // The subtask's status as the app stores it, in the database its graph holds (the open screen watches that one's
        // tables).
        val db = App.appComponent.let { graph -> graph.javaClass.getDeclaredField("provideDbProvider").apply { isAccessible = true }.get(graph) }
            .let { (it as javax.inject.Provider<*>).get() as TgzDatabase }
        val storeStatus = { to: SubtaskStatus ->
            // Off the main thread, as the app writes it.
            thread { db.getSubtaskDao().update(db.getSubtaskDao().observeById(subtaskId).blockingFirst().subtask.apply { this.status = to }) }.join()
            assertTrue(waitFor(15) { status() == to })
        }
        storeStatus(SubtaskStatus.COMPLETED)
        assertTrue(checked())
        storeStatus(SubtaskStatus.BLOCKED)
        assertEquals(app.getColor(R.color.appLightRed), colour())
        // The list binds each change into a row it already drew (the one that showed it done, or blocked, before).
        storeStatus(SubtaskStatus.ACCEPTED)
        assertFalse(checked())
        assertEquals(plainColour, colour())
        storeStatus(SubtaskStatus.COMPLETED)
        assertEquals(plainColour, colour())
    }
}
