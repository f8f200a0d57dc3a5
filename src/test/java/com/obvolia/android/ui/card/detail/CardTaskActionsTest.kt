package com.obvolia.android.ui.card.detail

import testing.StandInSession
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cards.model.CardUserMember
import app.ixvirix.ExecutionPickerSheet
import testing.ComposeTree
import app.ixvirix.PickerEvent
import app.ixvirix.ScheduleSheetPresenter
import app.ui.tabs.MainTab
import app.weekly.WeeklyPlanChoice
import com.google.android.material.appbar.MaterialToolbar
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneeFragment
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.views.DashboardStepsView
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import ui.members2.MemberAdapter
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId

/**
 * A task's steps on the card screen, tapped as its assignee (who also wrote the card): each tap goes through
 * CardDetailPresenter and the sheets it opens to WorkJobScheduler, whose worker reaches the stand-in; the screen
 * then shows the task's new step.
 */
@RunWith(RobolectricTestRunner::class)
class CardTaskActionsTest {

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
    fun signIn() {
        StandInSession.signInOwner(server, "15550100").let { token = it.token; orgId = it.orgId; me = it.me }
        StandInSession.runWorkers()
    }

    @After
    fun tearDown() {
        // The card screen closes as it would on a device, so it drops its card component.
        card?.let { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    private fun call(method: String, vararg params: Pair<String, Any>) = StandInSession.call(token, method, *params)

    private fun serverTask(cardId: Long) = call("card.get", "ids" to cardId)["tasks"].asJsonArray.single().asJsonObject

    /** The app works until the check holds; the test fails if 20 s pass first. */
    private fun waitFor(check: () -> Boolean) = assertTrue("timed out", StandInSession.waitFor(20, check))

    /**
     * A task card of mine, given to me and moved to [status] on the stand-in, open on the card screen once its steps
     * are bound for it (the [button] they show has its listener); the card's id and its steps. Written by the person
     * holding [by] (me unless told). Given a [holder], the task is theirs when moved, and then handed to me. Given a
     * [group], the task is that group's, held by nobody.
     */
    private fun openTask(status: String, by: String = token, holder: Long = me, group: Long? = null, button: (DashboardStepsView) -> View): Pair<Long, DashboardStepsView> {
        val cardId = StandInSession.call(by, "card.create", "title" to "Ship the release", "org_id" to orgId, "with_task" to true,
            "group_ids" to (group ?: ""))["card"].asJsonArray[0].asJsonObject["id"].asLong
        if (group == null) StandInSession.call(by, "task.edit", "card_id" to cardId, "assignee" to holder)
        if (status != "new") StandInSession.call(by, "task.move", "card_id" to cardId, "status" to status)
        if (holder != me) StandInSession.call(by, "task.edit", "card_id" to cardId, "assignee" to me)
        // Card components are cached by card id, process-wide: an earlier test's card may have had this id.
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val steps = card!!.get().findViewById<DashboardStepsView>(R.id.steps)
        waitFor { steps.isShown && button(steps).isShown && button(steps).hasOnClickListeners() }
        return cardId to steps
    }

    /** Types [reason] into the reason sheet the card screen opened and sends it from its toolbar. */
    private fun sendReason(reason: String) {
        val activity = card!!.get()
        lateinit var sheet: BlockReasonDialogFragment
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<BlockReasonDialogFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        val view = sheet.requireView()
        val field = view.findViewById<EditText>(R.id.reasonInput)
        StandInSession.tap(field)
        field.setText(reason)
        view.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.send_action, 0)
    }

    @Test
    fun theAssigneeStartsFinishesAndReopensATask() {
        val (cardId, steps) = openTask("todo") { it.binding.nextStatus }
        StandInSession.tap(steps.binding.nextStatus)                      // Start: task.next_status
        waitFor { steps.binding.nextStatus.text == app.getText(R.string.task_status_move_finish) }
        assertEquals("in_progress", serverTask(cardId)["status"].asString)

        StandInSession.tap(steps.binding.previousStatus)                  // back: task.previous_status
        waitFor { steps.binding.nextStatus.text == app.getText(R.string.task_status_move_start) }
        assertEquals("todo", serverTask(cardId)["status"].asString)
    }

    /** Taps the steps' Accept and picks "this week" in the dates sheet it opens. */
    private fun acceptForThisWeek(steps: DashboardStepsView) {
        StandInSession.tap(steps.binding.accept)
        val activity = card!!.get()
        lateinit var sheet: ExecutionPickerSheet
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ExecutionPickerSheet>().firstOrNull()?.also { sheet = it } != null }
        // The sheet's "this week" row sends this event to the sheet's view model.
        ViewModelProvider(sheet, sheet.viewModelFactory)[ScheduleSheetPresenter::class.java]
            .sendEvent(PickerEvent.Selection(WeeklyPlanChoice.THIS_WEEK))
    }

    @Test
    fun theAssigneeAcceptsANewTaskForThisWeekDueOnFridayEvening() {
        val (cardId, steps) = openTask("new") { it.binding.accept }
        acceptForThisWeek(steps)                                      // task.accept_new
        waitFor { steps.binding.nextStatus.isShown }
        assertEquals("todo", serverTask(cardId)["status"].asString)
        // This week is due on this week's Friday at 18:00 on the device's clock (a changed date: task.edit).
        val friday = LocalDate.now().with(DayOfWeek.FRIDAY).atTime(18, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        waitFor { serverTask(cardId)["due_date"].let { !it.isJsonNull && it.asLong == friday } }
    }

    /** The dates sheet, recreated with the card screen as a rotation does, still accepts the task with the row tapped on it. */
    @Test
    fun theDatesSheetRecreatedByARotationStillAcceptsTheTask() {
        val (cardId, steps) = openTask("new") { it.binding.accept }
        StandInSession.tap(steps.binding.accept)
        val sheet = { card!!.get().supportFragmentManager.fragments.filterIsInstance<ExecutionPickerSheet>().singleOrNull() }
        waitFor { sheet()?.dialog?.isShowing == true }
        val before = sheet()
        card!!.recreate()
        waitFor { sheet().let { it != null && it !== before && it.dialog?.isShowing == true } }
        val thisWeek = app.getString(R.string.dialog_add_to_weekly_plan).uppercase()
        waitFor { thisWeek in ComposeTree.texts() }
        ComposeTree.tap(thisWeek)                                       // task.accept_new
        waitFor { serverTask(cardId)["status"].asString == "todo" }
        assertEquals("todo", serverTask(cardId)["status"].asString)
    }

    @Test
    fun theAuthorApprovesADoneTaskOrRejectsItWithAReason() {
        val (approved, steps) = openTask("done") { it.binding.accept }
        StandInSession.tap(steps.binding.accept)                           // Approve: task.accept_done
        waitFor { !steps.binding.accept.isShown }
        assertEquals("accepted", serverTask(approved)["status"].asString)
        card!!.get().finish()
        card!!.pause().stop().destroy()

        val (rejected, steps2) = openTask("done") { it.binding.accept }
        StandInSession.tap(steps2.binding.decline)                        // Reject: a reason, then task.decline_done
        sendReason("The notes are missing")
        waitFor { steps2.binding.nextStatus.isShown }
        assertEquals("in_progress", serverTask(rejected)["status"].asString)
    }

    @Test
    fun theAssigneeDeclinesANewTaskWithAReason() {
        val (cardId, steps) = openTask("new") { it.binding.decline }
        StandInSession.tap(steps.binding.decline)                         // Decline: a reason, then task.decline_new
        sendReason("No time this week")
        waitFor { serverTask(cardId)["assignee"].asJsonArray.size() == 0 }
        assertEquals("new", serverTask(cardId)["status"].asString)
    }

    @Test
    fun aGroupAdminDeclinesTheGroupsNewTaskThatNobodyHoldsWithAReason() {
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        val group = call("group.create", "org_id" to orgId, "title" to "Builders", "privacy_policy" to "legacy", "type" to "team",
            "tag" to "team")["group"].asJsonObject["id"].asLong
        // The app's first sync (Main's) stores the group with me as its admin.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        waitFor { db.openHelper.readableDatabase.query("SELECT * FROM group_members WHERE groupId = ?", arrayOf(group)).use { it.count } == 1 }
        db.close()
        main.pause().stop()
        val (cardId, steps) = openTask("new", group = group) { it.binding.declineShort }
        StandInSession.tap(steps.binding.declineShort)                    // Decline beside Accept to group: a reason, then task.decline_new
        sendReason("Not for our team")
        waitFor { serverTask(cardId)["is_blocked"].asBoolean }
        // The card shows the task declined: its track marked blocked, its steps offering only to reopen it.
        waitFor { steps.binding.unblock.isShown && steps.binding.unblock.text == app.getText(R.string.task_status_move_unblock_declined) }
        assertTrue(steps.binding.blockIcon.isShown && !steps.binding.declineShort.isShown && !steps.binding.accept2.isShown)
        assertEquals("new", serverTask(cardId)["status"].asString)
    }

    /** Opens the status picker from the task's steps; its list, laid out with each status row there to tap. */
    private fun statusPicker(steps: DashboardStepsView): RecyclerView {
        StandInSession.tap(steps)
        val activity = card!!.get()
        lateinit var picker: StatusPickerDialogFragment
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<StatusPickerDialogFragment>().firstOrNull()?.also { picker = it } != null }
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 1 }
        // Laid out as the sheet lays it out (Robolectric draws no frames).
        list.requestLayout()
        StandInSession.waitFor(1) { false }
        return list
    }

    @Test
    fun aTaskBlockedWithNoReasonIsUnblockedFromTheScreen() {
        val (cardId, steps) = openTask("in_progress") { it }
        val list = statusPicker(steps)
        StandInSession.tap(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView)   // Blocked
        sendReason("")
        waitFor { steps.binding.unblock.isShown }
        assertTrue(serverTask(cardId)["is_blocked"].asBoolean)
        assertEquals(View.GONE, steps.binding.nextStatus.visibility)

        StandInSession.tap(steps.binding.unblock)                         // Unblock: task.unblock
        waitFor { !serverTask(cardId)["is_blocked"].asBoolean }
        waitFor { steps.binding.nextStatus.isShown }
    }

    /** A colleague who joined my organisation; their token and id. */
    private fun colleague(phone: String = "15550101", firstName: String = "Grace", lastName: String = "Hopper"): Pair<String, Long> {
        val colleague = StandInSession.signIn(server, phone)["access_token"].asString
        val colleagueId = StandInSession.call(colleague, "auth.fill_profile", "first_name" to firstName, "last_name" to lastName, "lang" to "en")["id"].asLong
        StandInSession.call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        call("organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        return colleague to colleagueId
    }

    @Test
    fun aColleaguesTaskGivenToMeOffersEveryStatusButNewAndLeavesTheApprovalToItsAuthor() {
        // A colleague in my organisation writes the task and gives it to me: I am its assignee, not its author.
        val (cardId, steps) = openTask("todo", by = colleague().first) { it }
        val list = statusPicker(steps)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // To do, in progress, done, accepted and blocked (never new); the task's own status is marked.
        assertEquals(listOf(R.string.board_column_status_to_do, R.string.board_column_status_in_progress, R.string.task_status_done_assignee,
            R.string.task_status_accepted, R.string.task_status_blocked).map { app.getString(it) },
            rows.map { it.findViewById<android.widget.TextView>(R.id.title).text.toString() })
        assertEquals(listOf(true, false, false, false, false), rows.map { it.findViewById<View>(R.id.selected).isShown })
        // Only the author (or an admin) approves: the accepted row is locked, and a tap on it explains why.
        assertEquals(listOf(false, false, false, true, false), rows.map { it.findViewById<View>(R.id.lockOverlay).isShown })
        StandInSession.tap(rows[3].findViewById<View>(R.id.lockOverlay))
        val activity = card!!.get()
        waitFor { activity.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment && it !is StatusPickerDialogFragment && it.dialog?.isShowing == true } }
        assertEquals("todo", serverTask(cardId)["status"].asString)
    }

    @Test
    fun aColleaguesTaskUnderWayHandedToMeIsMineOnceITakeItAndGoneIfIDeclineIt() {
        val (colleague, colleagueId) = colleague()
        // The colleague's task, under way with them, then handed to me: I am its pending assignee.
        val handedToMe = { openTask("in_progress", colleague, colleagueId) { it.binding.accept } }
        val (taken, steps) = handedToMe()
        assertEquals(listOf(me), serverTask(taken)["pending_assignee"].asJsonArray.map { it.asLong })
        assertEquals(app.getText(R.string.task_status_move_accept), steps.binding.accept.text)
        acceptForThisWeek(steps)                                      // task.decide_assignee
        waitFor { serverTask(taken)["pending_assignee"].asJsonArray.size() == 0 }
        assertEquals(listOf(me), serverTask(taken)["assignee"].asJsonArray.map { it.asLong })
        assertEquals("in_progress", serverTask(taken)["status"].asString)
        // The task is mine to finish now.
        waitFor { steps.binding.nextStatus.isShown && steps.binding.nextStatus.text == app.getText(R.string.task_status_move_finish) }
        card!!.pause().stop().destroy()

        val (declined, steps2) = handedToMe()
        StandInSession.tap(steps2.binding.decline)                        // Decline: task.decide_assignee, and the card closes
        waitFor { card!!.get().isFinishing }
        val task = { StandInSession.call(colleague, "card.get", "ids" to declined)["tasks"].asJsonArray.single().asJsonObject }
        waitFor { task()["pending_assignee"].asJsonArray.size() == 0 && task()["assignee"].asJsonArray.size() == 0 }
    }

    @Test
    fun aTaskIAmNotOnCannotBeMovedFromItsSteps() {
        // A colleague's task for the whole company, in "to do", given to themselves: I see it as a guest.
        val (colleague, colleagueId) = colleague()
        val cardId = StandInSession.call(colleague, "card.create", "title" to "Paint the fence", "org_id" to orgId, "with_task" to true)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        StandInSession.call(colleague, "task.edit", "card_id" to cardId, "assignee" to colleagueId)
        StandInSession.call(colleague, "task.move", "card_id" to cardId, "status" to "todo")
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val activity = card!!.get()
        val steps = activity.findViewById<DashboardStepsView>(R.id.steps)
        waitFor { steps.isShown && steps.hasOnClickListeners() }
        // A guest's tap on the steps tells the card is not available to them; no status picker opens, nothing moves.
        StandInSession.tap(steps)
        val warning = { activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().singleOrNull { it.dialog?.isShowing == true } }
        waitFor { warning() != null }
        assertEquals(app.getString(R.string.card_availability_warning_dialog_title),
            warning()!!.dialog!!.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertTrue(activity.supportFragmentManager.fragments.none { it is StatusPickerDialogFragment })
        assertEquals("todo", serverTask(cardId)["status"].asString)
    }

    @Test
    fun aColleagueWhoIsNotTheAssigneeTakesTheNewTaskFromTheAssigneeCellNotFromBlankSteps() {
        // I write a task for Tomas, with Mira on the card; Mira opens it from its id after the app's first sync (Main's,
        // which stores the organisation's people: without them she counts as a guest).
        val tomas = colleague("15550102", "Tomas", "Reyes").second
        val mira = colleague("15550103", "Mira", "Okafor").second
        val cardId = call("card.create", "title" to "Paint the fence", "org_id" to orgId, "with_task" to true, "user_ids" to "$tomas,$mira")["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        call("task.edit", "card_id" to cardId, "assignee" to tomas)
        StandInSession.storeSession(StandInSession.signIn(server, "15550103"), orgId, mira)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        waitFor { (db.getUserDao().observeUser(orgId).blockingFirst() as List<FullProfile>).map { it.userModel.id }.containsAll(listOf(tomas, mira)) }
        db.close()
        main.pause().stop()
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val fragment = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single()
        val steps = card!!.get().findViewById<DashboardStepsView>(R.id.steps)
        // The steps are bound for her as a member of the card: the new task is Tomas's to accept or decline.
        val role = CardDetailPresenter::class.java.getDeclaredField("role").apply { isAccessible = true }
        waitFor { steps.isShown && steps.hasOnClickListeners() && role.get(fragment.presenter) == CardModel.Role.MEMBER }
        StandInSession.waitFor(1) { false }                                    // a later bind of the same card, if any
        // No button is shown without a word or with nothing behind it; the task stays Tomas's.
        with(steps.binding) {
            val shown = listOf(accept, accept2, decline, declineShort, delegate, nextStatus, previousStatus, unblock).filter { it.isShown }
            assertEquals(emptyList<String>(), shown.filter { it.text.isNullOrEmpty() || !it.hasOnClickListeners() }.map { app.resources.getResourceEntryName(it.id) })
        }
        assertEquals(listOf(tomas), serverTask(cardId)["assignee"].asJsonArray.map { it.asLong })

        // She takes it through the assignee cell: its picker, her row, save (task.edit); then it is hers to accept.
        lateinit var holder: String
        waitFor { ComposeTree.texts().firstOrNull { it.startsWith("Tomas") }?.also { holder = it } != null }
        ComposeTree.tap(holder)
        lateinit var picker: TaskSelectAssigneeFragment
        waitFor { card!!.get().supportFragmentManager.fragments.filterIsInstance<TaskSelectAssigneeFragment>().firstOrNull()?.also { picker = it }?.isResumed == true }
        val list = picker.requireView().findViewById<RecyclerView>(R.id.list)
        val rowOf = { (list.adapter as MemberAdapter).items.orEmpty().indexOfFirst { it is CardUserMember && it.userId == mira } }
        waitFor { rowOf() >= 0 }
        list.requestLayout()
        StandInSession.waitFor(1) { false }
        StandInSession.tap(list.findViewHolderForAdapterPosition(rowOf())!!.itemView)
        picker.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        waitFor { serverTask(cardId)["assignee"].asJsonArray.map { it.asLong } == listOf(mira) }
        // The picker's save returns to the card; opened again, its steps offer her the accept.
        waitFor { card!!.get().supportFragmentManager.fragments.any { it is CardDetailFragment && it.isResumed } }
        card!!.pause().stop().destroy()
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val accept = card!!.get().findViewById<DashboardStepsView>(R.id.steps).binding.accept
        waitFor { accept.isShown && accept.hasOnClickListeners() }
        assertEquals(app.getText(R.string.task_status_move_accept), accept.text)
    }
}
