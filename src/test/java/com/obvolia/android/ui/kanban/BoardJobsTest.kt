package com.obvolia.android.ui.kanban

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.bus.PublishEventBus
import app.cards.CardStore
import app.cards2.SaveBoardsTask
import app.injection4.GroupMapper
import app.serialization.appGson
import com.google.gson.JsonObject
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.BoardsResponse
import com.obvolia.android.models.server.CardsResponse
import com.obvolia.android.models.server.GroupServerModel
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.card.detail.CardDetailFragment
import app.card2.CardDetailsBottomSheet
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment
import com.obvolia.android.ui.kanban.activity.KanbanActivity
import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerDialogFragment
import com.woxthebox.draglistview.BoardView
import group.repository.GroupDbStore
import logging.FbLoggerImpl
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
import testing.ComposeTree
import testing.StandInSession
import testing.StandInSession.waitFor
import java.time.Duration

/**
 * A group's board, run by the real App against the server stand-in: a task put on the board from its card's board
 * cell, and the kanban screen with its columns, where a task is dragged within its column and to another.
 */
@RunWith(RobolectricTestRunner::class)
class BoardJobsTest {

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
    private lateinit var organisation: JsonObject
    private var me = 0L
    private var orgId = 0L
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        val session = StandInSession.signIn(server, "15550100")
        token = session["access_token"].asString
        organisation = call("organization.create", "title" to "Acme")
        orgId = organisation["id"].asLong
        me = organisation["creator_id"].asLong
        StandInSession.storeSession(session, orgId, me)
    }

    @After
    fun closeScreens() = opened.forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }

    private fun call(method: String, vararg params: Pair<String, Any>) = StandInSession.call(token, method, *params)

    private fun database() = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()

    /** A group of mine made at the stand-in, stored as the sync stores it; its id. */
    private fun group(title: String): Long =
        store(call("group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team",
            "title" to title)["group"].asJsonObject)

    /** The group stored with my organisation, me and [people] as the sync stores them; its id. */
    private fun store(group: JsonObject, vararg people: Long): Long {
        database().apply {
            getOrganizationDao().insert(appGson().fromJson(organisation, OrganizationModel::class.java))
            (listOf(me) + people.toList()).forEach { person -> getUserDao().insertUser(UserModel().apply { id = person }) }
            GroupDbStore(this, GroupMapper(this), PublishEventBus()).insertGroups(listOf(appGson().fromJson(group, GroupServerModel::class.java)))
            close()
        }
        return group["id"].asLong
    }

    private fun task(title: String, by: String = token): Long = StandInSession.call(by, "card.create", "title" to title, "org_id" to orgId,
        "with_task" to true)["card"].asJsonArray[0].asJsonObject["id"].asLong

    /** The stand-in's board of the group: each column's cards, in the board's column order and each column's order. */
    private fun serverColumns(groupId: Long, cards: List<Long>): List<List<Long>> {
        val tasks = StandInSession.send(token, "board.tasks_by_ids", "card_ids" to cards.joinToString(",")).asJsonArray.map { it.asJsonObject }
        return call("board.get", "ids" to groupId)["columns"].asJsonArray.map { it.asJsonObject }.sortedBy { it["pos"].asDouble }
            .map { column -> tasks.filter { it["column_id"].asLong == column["id"].asLong }.sortedBy { it["pos"].asDouble }.map { it["card_id"].asLong } }
    }

    @Test
    fun aTaskIsPutOnAGroupsBoardFromItsCardsBoardCell() {
        val groupId = group("Builders")
        val cardId = task("Lay bricks")
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        ComponentManager.instance().clearCardComponent(cardId)
        val card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        opened += card
        val fragments = { card.get().supportFragmentManager.fragments }
        // The board cell of a task on no board shows its placeholder, whose add icon opens the board picker.
        val cells = fragments().filterIsInstance<CardDetailFragment>().single().viewModel
        assertTrue(waitFor { cells.state.value.cardType == CardType.TASK })
        // The card screen's presenter takes the cell's action once it has the card (a guest's until then): its title tells.
        assertTrue(waitFor { card.get().findViewById<TextView>(R.id.title_view).text.toString() == "Lay bricks" })
        val noBoard = app.getString(R.string.kanban_placeholder_title)
        assertTrue(ComposeTree.texts().toString(), waitFor { noBoard in ComposeTree.texts() })
        ComposeTree.tapDescribed("Add")                                         // the first cell's, the board cell's
        lateinit var picker: TaskSelectKanbanFragment
        assertTrue(waitFor { fragments().filterIsInstance<TaskSelectKanbanFragment>().firstOrNull()?.also { picker = it }?.view != null })
        val list = picker.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { list.adapter!!.itemCount == 2 })        // my groups' header and the group
        // The screen's next frame lays each row out, there to tap.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.findViewHolderForAdapterPosition(1) != null })
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Builders", row.findViewById<TextView>(R.id.title).text.toString())
        StandInSession.tap(row)

        // task.put_to_board: the task stands first in the board's default column, and the picker goes back to the card.
        assertTrue(waitFor { fragments().none { it is TaskSelectKanbanFragment } && fragments().any { it is CardDetailFragment && it.isResumed } })
        assertEquals(listOf(listOf(cardId), emptyList(), emptyList<Long>()), serverColumns(groupId, listOf(cardId)))
        // The server's change_card_members reaches the store over the card screen's socket: the board cell names the group.
        assertTrue(waitFor { cells.state.value.board?.name == "Builders" && "Builders" in ComposeTree.texts() })
    }

    @Test
    fun takingATaskOnNoBoardOffItsBoardEndsTheLoading() {
        val cardId = task("Lay bricks")
        ComponentManager.instance().clearCardComponent(cardId)
        val card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        opened += card
        val fragments = { card.get().supportFragmentManager.fragments }
        assertTrue(waitFor { card.get().findViewById<TextView>(R.id.title_view).text.toString() == "Lay bricks" })
        assertTrue(waitFor { app.getString(R.string.kanban_placeholder_title) in ComposeTree.texts() })
        ComposeTree.tapDescribed("Add")
        lateinit var picker: TaskSelectKanbanFragment
        assertTrue(waitFor { fragments().filterIsInstance<TaskSelectKanbanFragment>().firstOrNull()?.also { picker = it }?.view != null })
        // The task is on no board: its delete action has nothing to take it off, and the picker stays, no longer loading.
        picker.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
        assertTrue(waitFor(5) { picker.requireView().findViewById<View>(R.id.progress).visibility == View.GONE })
        assertTrue(picker.isResumed)
    }

    @Test
    fun theColumnCellOfATaskOnABoardOpensTheColumnPicker() {
        val groupId = group("Builders")
        val (bricks) = tasksOnBoard(groupId, "Lay bricks")
        ComponentManager.instance().clearCardComponent(bricks)
        val card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, bricks)).setup()
        opened += card
        // The cells show the card's board and column at once; the card itself (its title, and with it the board whose
        // columns the column picker lists) shows once the screen has read it, a second or so after it opens: a person
        // taps the column cell when the card is there.
        assertTrue(waitFor { card.get().findViewById<TextView>(R.id.title_view).text.toString() == "Lay bricks" })
        val columnCell = app.getString(R.string.task_component_board_list) + " " + app.getString(R.string.kanban_column_default_title)
        assertTrue(ComposeTree.texts().toString(), waitFor { "Builders" in ComposeTree.texts() && columnCell in ComposeTree.texts() })
        ComposeTree.tap(columnCell)
        assertTrue(waitFor { card.get().supportFragmentManager.fragments.any { it is CardDetailsBottomSheet } })
        // The sheet lists the board's columns; the one tapped takes the task there (board.move_task) and the sheet closes.
        val columns = listOf(app.getString(R.string.kanban_column_default_title), "In progress", "Done")
        assertTrue(ComposeTree.texts().toString(), waitFor { ComposeTree.texts().containsAll(columns) })
        ComposeTree.tap("In progress")
        assertTrue(waitFor { serverColumns(groupId, listOf(bricks)) == listOf(emptyList(), listOf(bricks), emptyList<Long>()) })
        assertTrue(waitFor { card.get().supportFragmentManager.fragments.none { it is CardDetailsBottomSheet } })
    }

    /** Tasks made at the stand-in (by the person holding [by]) and put on the group's board there, stored as the board and card syncs store them. */
    private fun tasksOnBoard(groupId: Long, vararg titles: String, by: String = token, archived: List<String> = emptyList()): List<Long> {
        val ids = titles.map { task(it, by).also { id -> StandInSession.call(by, "task.put_to_board", "card_id" to id, "group_id" to groupId) } }
        // Archived by me (on another device, say) before the sync.
        titles.zip(ids).filter { it.first in archived }.forEach { call("card.archive", "card_id" to it.second, "val" to true) }
        database().apply {
            SaveBoardsTask(this, appGson().fromJson(call("board.list", "org_id" to orgId), BoardsResponse::class.java)).run()
            CardStore(this, PublishEventBus(), FbLoggerImpl())
                .insertCards(appGson().fromJson(call("card.get", "ids" to ids.joinToString(",")), CardsResponse::class.java))
            close()
        }
        return ids
    }

    /**
     * A drag as a person makes it: a long press on the task's card in [fromColumn], the finger moved over [toRow] of
     * [toColumn] (below its middle when moving down a column), and lifted.
     */
    private fun drag(board: BoardView, fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        // Laid out at a phone's size, as the board would be, so each card is there to hold.
        board.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        board.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val item = board.getRecyclerView(fromColumn).findViewHolderForAdapterPosition(fromRow)!!.itemView
        val target = board.getRecyclerView(toColumn).let { it.findViewHolderForAdapterPosition(toRow)?.itemView ?: it }
        val origin = IntArray(2).also { board.getLocationInWindow(it) }
        fun middle(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
            .let { floatArrayOf(it[0] - origin[0] + view.width / 2f, it[1] - origin[1] + view.height / 2f) }
        val (x0, y0) = middle(item)
        val (x1, y1) = middle(target).let { it[0] to it[1] + if (toColumn == fromColumn && toRow > fromRow) 10f else -10f }
        val downAt = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = board.dispatchTouchEvent(MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, x0, y0)
        item.findViewById<View>(R.id.card).performLongClick()
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(MotionEvent.ACTION_UP, x1, y1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theKanbanShowsTheBoardsColumnsAndATaskDraggedWithinItsColumnAndToAnotherMovesThere() {
        val groupId = group("Builders")
        val (bricks, mortar, roof) = tasksOnBoard(groupId, "Lay bricks", "Mix mortar", "Fix the roof")
        // The group's board, as the group space opens it (by the group's id).
        val kanban = Robolectric.buildActivity(KanbanActivity::class.java, KanbanActivity.createIntent(app, groupId)).setup()
        opened += kanban
        val board = kanban.get().findViewById<BoardView>(R.id.board_view)
        val shown = { (0 until board.columnCount).map { c -> (0 until board.getItemCount(c)).map { board.getAdapter(c).getUniqueItemId(it) } } }
        // Dragging is on once my role in the group is known (a member, not a guest).
        assertTrue(waitFor { board.isShown && board.isDragEnabled && board.columnCount == 3 && board.getItemCount(0) == 3 })
        assertEquals(listOf(app.getString(R.string.kanban_column_default_title), "In progress", "Done"),
            (0 until 3).map { board.getHeaderView(it).findViewById<TextView>(R.id.headerText).text.toString() })
        // Each task was put first in the default column.
        assertEquals(listOf(listOf(roof, mortar, bricks), emptyList(), emptyList<Long>()), shown())

        drag(board, 0, 0, 0, 2)                                         // to the bottom of its column: board.move_task
        val reordered = listOf(listOf(mortar, bricks, roof), emptyList(), emptyList<Long>())
        assertEquals(reordered, shown())
        assertTrue(waitFor { serverColumns(groupId, listOf(bricks, mortar, roof)) == reordered })

        drag(board, 0, 0, 1, 0)                                         // into "In progress"
        val moved = listOf(listOf(bricks, roof), listOf(mortar), emptyList<Long>())
        assertEquals(moved, shown())
        assertTrue(waitFor { serverColumns(groupId, listOf(bricks, mortar, roof)) == moved })
        assertEquals(listOf("2", "1", "0"), (0 until 3).map { board.getHeaderView(it).findViewById<TextView>(R.id.tasksCount).text.toString() })
    }

    @Test
    fun aGuestOfTheGroupSeesItsBoardWithoutMyArchivedTasksAndMayNotMoveATask() {
        // A colleague in my organisation, whose group has me as a guest, with three tasks on its board; I archived one.
        val colleague = StandInSession.signIn(server, "15550101")["access_token"].asString
        val colleagueId = StandInSession.call(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper", "lang" to "en")["id"].asLong
        StandInSession.call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        call("organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        val groupId = StandInSession.call(colleague, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team",
            "tag" to "team", "title" to "Roofers")["group"].asJsonObject["id"].asLong
        StandInSession.call(colleague, "group.invite", "group_id" to groupId, "user_ids" to me, "role" to "guest")
        store(StandInSession.send(token, "group.get", "ids" to groupId).asJsonArray.single().asJsonObject, colleagueId)
        val (tiles, _, gutter) = tasksOnBoard(groupId, "Order tiles", "Old estimate", "Clean the gutter", by = colleague, archived = listOf("Old estimate"))

        val kanban = Robolectric.buildActivity(KanbanActivity::class.java, KanbanActivity.createIntent(app, groupId)).setup()
        opened += kanban
        val board = kanban.get().findViewById<BoardView>(R.id.board_view)
        val shown = { (0 until board.columnCount).map { c -> (0 until board.getItemCount(c)).map { board.getAdapter(c).getUniqueItemId(it) } } }
        val columns = listOf(listOf(gutter, tiles), emptyList(), emptyList<Long>())
        assertTrue(waitFor { board.isShown && shown() == columns })
        // A guest's board keeps dragging off: holding a task shows why, and nothing moves here or at the server.
        assertFalse(board.isDragEnabled)
        drag(board, 0, 0, 1, 0)
        val warning = { kanban.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull { it.dialog?.isShowing == true } }
        assertTrue(waitFor { warning() != null })
        assertEquals(app.getString(R.string.board_availability_warning_dialog_title),
            warning()!!.dialog!!.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(columns, shown())
        assertEquals(listOf(listOf(gutter, tiles), emptyList(), emptyList<Long>()), serverColumns(groupId, listOf(tiles, gutter)))
    }

    /** The group's board opened as the group space opens it, once my role is known and its columns are shown. */
    private fun openBoard(groupId: Long): Pair<ActivityController<KanbanActivity>, BoardView> {
        val kanban = Robolectric.buildActivity(KanbanActivity::class.java, KanbanActivity.createIntent(app, groupId)).setup()
        opened += kanban
        val board = kanban.get().findViewById<BoardView>(R.id.board_view)
        assertTrue(waitFor { board.isShown && board.isDragEnabled && board.columnCount == 3 })
        // The screen's next frame lays the columns and their cards out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return kanban to board
    }

    @Test
    fun aTaskTypedIntoAColumnsHeaderIsCreatedInThatColumn() {
        val groupId = group("Builders")
        val (bricks) = tasksOnBoard(groupId, "Lay bricks")
        val (_, board) = openBoard(groupId)
        val header = board.getHeaderView(1)
        StandInSession.tap(header.findViewById(R.id.addIcon))
        assertTrue(header.findViewById<View>(R.id.inputCard).isShown)
        header.findViewById<EditText>(R.id.newTaskInput).setText("Paint walls")
        StandInSession.tap(header.findViewById(R.id.save))

        // card.create_from_board, then board.move_task: the new task stands in "In progress" here and at the server.
        assertTrue(waitFor { board.getItemCount(1) == 1 })
        val paint = board.getAdapter(1).getUniqueItemId(0)
        assertEquals("Paint walls", call("card.get", "ids" to paint)["card"].asJsonArray[0].asJsonObject["title"].asString)
        assertEquals(listOf(listOf(bricks), listOf(paint), emptyList<Long>()), serverColumns(groupId, listOf(bricks, paint)))
        assertEquals("1", header.findViewById<TextView>(R.id.tasksCount).text.toString())
    }

    @Test
    fun anotherBoardPickedFromTheToolbarReplacesTheShownBoard() {
        val builders = group("Builders")
        tasksOnBoard(builders, "Lay bricks")
        val roofers = group("Roofers")
        val (tiles) = tasksOnBoard(roofers, "Order tiles")
        val (kanban, board) = openBoard(builders)
        val toolbar = kanban.get().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(waitFor { toolbar.title == "Builders" })
        StandInSession.tap(toolbar)
        lateinit var picker: BoardsPickerDialogFragment
        val fragments = { kanban.get().supportFragmentManager.fragments }
        assertTrue(waitFor { fragments().filterIsInstance<BoardsPickerDialogFragment>().firstOrNull()?.also { picker = it }?.view != null })
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { list.adapter!!.itemCount == 2 })
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (0 until 2).all { list.findViewHolderForAdapterPosition(it) != null } })
        val row = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "Roofers" }
        StandInSession.tap(row)

        // The picker closes and the Roofers' board takes the screen.
        assertTrue(waitFor { fragments().none { it is BoardsPickerDialogFragment } && toolbar.title == "Roofers" })
        assertTrue(waitFor { board.columnCount == 3 && board.getItemCount(0) == 1 && board.getAdapter(0).getUniqueItemId(0) == tiles })
    }

    @Test
    fun aTaskTappedOnTheBoardOpensItsCard() {
        val groupId = group("Builders")
        val (bricks) = tasksOnBoard(groupId, "Lay bricks")
        val (kanban, board) = openBoard(groupId)
        StandInSession.tap(board.getRecyclerView(0).findViewHolderForAdapterPosition(0)!!.itemView)
        var next: android.content.Intent? = null
        assertTrue(waitFor { next = next ?: shadowOf(kanban.get()).nextStartedActivity; next != null })
        assertEquals(CardActivity::class.java.name, next!!.component!!.className)
        val card = Robolectric.buildActivity(CardActivity::class.java, next).setup()
        opened += card
        assertTrue(waitFor { card.get().findViewById<TextView>(R.id.title_view)?.text?.toString() == "Lay bricks" })
    }

    @Test
    fun afterTheScreenIsTurnedTheBoardStillOpensATappedTask() {
        val groupId = group("Builders")
        tasksOnBoard(groupId, "Lay bricks")
        val (kanban, _) = openBoard(groupId)
        // Turning the device builds the screen again around the presenter it keeps.
        kanban.recreate()
        val board = kanban.get().findViewById<BoardView>(R.id.board_view)
        assertTrue(waitFor { board.isShown && board.columnCount == 3 && board.getItemCount(0) == 1 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StandInSession.tap(board.getRecyclerView(0).findViewHolderForAdapterPosition(0)!!.itemView)
        var next: android.content.Intent? = null
        assertTrue(waitFor { next = next ?: shadowOf(kanban.get()).nextStartedActivity; next != null })
        assertEquals(CardActivity::class.java.name, next!!.component!!.className)
    }
}
