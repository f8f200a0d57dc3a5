package com.obvolia.android.ui.card.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.NumberPicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.settings.AppPreferences
import app.ui.dates.GalleRio
import com.google.gson.Gson
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment
import app.ui.CardDetailPresenter2 as CardDetailViewModel
import com.obvolia.android.app.App
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.models.db.CardRepeatType
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import repeat.picker.RepeatPickerSheet
import testing.ComposeTree
import testing.StandInSession
import ui.dialog.DurationPickerDialogFragment

/**
 * A task's plan on the card screen, set by its assignee: the period, load and repeat cells open their sheets, whose
 * picks reach the stand-in (task.edit straight from the view model, the load through CardEditEstimateWorker,
 * card.repeat and its DELETE from the repeat sheet's buttons).
 */
@RunWith(RobolectricTestRunner::class)
class CardPlanningTest {

    companion object {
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
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        StandInSession.runWorkers()
    }

    @After
    fun tearDown() {
        card?.let { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    private fun call(method: String, vararg params: Pair<String, Any>) = StandInSession.call(token, method, *params)

    /** A task card of mine given to me, open on the card screen; its id. */
    private fun openTask(vararg dates: Pair<String, Any>): Long {
        val cardId = call("card.create", "title" to "Ship the release", "org_id" to orgId, "with_task" to true)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        call("task.edit", "card_id" to cardId, "assignee" to me, *dates)
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        return cardId
    }

    private fun serverTask(cardId: Long) = call("card.get", "ids" to cardId)["tasks"].asJsonArray.single().asJsonObject

    private inline fun <reified T : Fragment> opened(): T {
        val activity = card!!.get()
        lateinit var found: T
        assertTrue(StandInSession.waitFor(10) { activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.also { found = it }?.isResumed == true })
        shadowOf(Looper.getMainLooper()).idle()
        return found
    }

    @Test
    fun theAssigneeSetsTheTaskPeriodAndEstimateFromItsCells() {
        // A task that starts today: its dates sheet shows the start date's chips.
        val cardId = openTask("from_date" to LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
        // The card's cells send these events to its view model: the period cell, then the load cell. (Compose's
        // state in a shared Robolectric sandbox may stay bound to an earlier test's main thread, so the cells are
        // read through the state they draw.)
        val cells = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single().viewModel
        assertTrue(StandInSession.waitFor { cells.state.value.assignee?.assignee?.id == me })
        // The estimate picker's choice goes to the card screen's presenter, which takes actions once it has the card (a
        // guest's until then; its card comes a debounced second after the cells' may): the title it shows tells.
        val title = card!!.get().findViewById<TextView>(R.id.title_view)
        assertTrue(StandInSession.waitFor { title.text.toString() == "Ship the release" })
        // The period cell shows the start date: a tap on it opens the dates sheet.
        val startsOn = app.getString(R.string.task_component_period_of_execution_from, "")
        lateinit var start: String
        assertTrue(StandInSession.waitFor { ComposeTree.texts().firstOrNull { it.startsWith(startsOn) }?.also { start = it } != null })
        ComposeTree.tap(start)
        // The dates sheet, tapped: the start date's "tomorrow" chip, then Save (scrolled up to at 320x470).
        opened<GalleRio>()
        ComposeTree.tap(app.getString(R.string.dialog_current_week_schedule_tomorrow))
        ComposeTree.scrollTo(app.getString(R.string.dialog_date_picker_save))
        ComposeTree.tap(app.getString(R.string.dialog_date_picker_save))
        // The chip moves the start to tomorrow at the start's time.
        val tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        assertTrue(StandInSession.waitFor { serverTask(cardId)["from_date"].let { !it.isJsonNull && it.asLong == tomorrow } })
        // The server's task_updated reaches the store over the socket the card screen keeps open: the period cell shows it.
        assertTrue(StandInSession.waitFor { cells.state.value.execution?.from == tomorrow })

        // The load cell, tapped, opens the estimate picker.
        ComposeTree.tap(app.getString(R.string.task_component_load) + " " + app.getString(R.string.task_component_load_not_set))
        val estimate = opened<DurationPickerDialogFragment>()
        // Its two buttons carry their words.
        assertEquals(listOf(app.getString(R.string.action_delete), app.getString(R.string.action_ok)),
            listOf(R.id.delete_button, R.id.ok_button).map { estimate.requireDialog().findViewById<Button>(it).text.toString() })
        estimate.requireDialog().findViewById<NumberPicker>(R.id.time_picker).value = 4
        StandInSession.tap(estimate.requireDialog().findViewById<Button>(R.id.ok_button))
        assertTrue(StandInSession.waitFor { serverTask(cardId)["time_estimate"].let { !it.isJsonNull && it.asLong == 8 * 3600L } })
        // The worker stores the answer, and the load cell takes it.
        assertTrue(StandInSession.waitFor { cells.state.value.assignee?.timeEstimation == 8 * 3600L })
    }

    /** The estimate picker, recreated with the card screen as a rotation does, keeps the duration turned to and still sets it. */
    @Test
    fun theEstimatePickerRecreatedByARotationKeepsItsChoiceAndStillSetsIt() {
        val cardId = openTask()
        val cells = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single().viewModel
        assertTrue(StandInSession.waitFor { cells.state.value.assignee?.assignee?.id == me })
        assertTrue(StandInSession.waitFor { card!!.get().findViewById<TextView>(R.id.title_view).text.toString() == "Ship the release" })
        ComposeTree.tap(app.getString(R.string.task_component_load) + " " + app.getString(R.string.task_component_load_not_set))
        val before = opened<DurationPickerDialogFragment>()
        before.requireDialog().findViewById<NumberPicker>(R.id.time_picker).value = 4
        card!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val estimate = opened<DurationPickerDialogFragment>()
        assertTrue(estimate !== before)
        assertEquals(4, estimate.requireDialog().findViewById<NumberPicker>(R.id.time_picker).value)
        StandInSession.tap(estimate.requireDialog().findViewById<Button>(R.id.ok_button))
        assertTrue(StandInSession.waitFor(10) { serverTask(cardId)["time_estimate"].let { !it.isJsonNull && it.asLong == 8 * 3600L } })
    }

    @Test
    fun theDueDateIsRemovedWithItsCross() {
        val cardId = openTask("due_date" to LocalDate.now().plusDays(3).atTime(18, 0).atZone(ZoneId.systemDefault()).toEpochSecond())
        val cells = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single().viewModel
        assertTrue(StandInSession.waitFor { card!!.get().findViewById<TextView>(R.id.title_view).text.toString() == "Ship the release" && cells.state.value.execution?.to != null })
        // The period cell shows the due date under its label: a tap on it opens the dates sheet.
        val texts = ComposeTree.texts()
        ComposeTree.tap(texts[texts.indexOf(app.getString(R.string.task_component_period_of_execution)) + 1])
        opened<GalleRio>()
        // The due date's cross, told by its word, then Save.
        ComposeTree.tapDescribed(app.getString(R.string.action_delete))
        ComposeTree.scrollTo(app.getString(R.string.dialog_date_picker_save))
        ComposeTree.tap(app.getString(R.string.dialog_date_picker_save))
        assertTrue(StandInSession.waitFor { serverTask(cardId)["due_date"].isJsonNull })
    }

    /** The dates sheet, recreated with the card screen as a rotation does, still saves the due date removed on it. */
    @Test
    fun theDatesSheetRecreatedByARotationStillSaves() {
        val cardId = openTask("due_date" to LocalDate.now().plusDays(3).atTime(18, 0).atZone(ZoneId.systemDefault()).toEpochSecond())
        val cells = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single().viewModel
        assertTrue(StandInSession.waitFor { card!!.get().findViewById<TextView>(R.id.title_view).text.toString() == "Ship the release" && cells.state.value.execution?.to != null })
        val texts = ComposeTree.texts()
        ComposeTree.tap(texts[texts.indexOf(app.getString(R.string.task_component_period_of_execution)) + 1])
        val before = opened<GalleRio>()
        card!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened<GalleRio>() !== before)
        ComposeTree.tapDescribed(app.getString(R.string.action_delete))
        ComposeTree.scrollTo(app.getString(R.string.dialog_date_picker_save))
        ComposeTree.tap(app.getString(R.string.dialog_date_picker_save))
        assertTrue(StandInSession.waitFor(10) { serverTask(cardId)["due_date"].isJsonNull })
    }

    /** A person who joined today sees the board hint over the empty board cell: its words read on its box, and a tap on the cell opens the board sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEmptyBoardCellUnderItsHintOpensTheBoardSheet() {
        AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson()).setUser(UserModel().apply { id = me; registrationDate = System.currentTimeMillis() / 1000 })
        // The hint's popup asks for a frame at every frame: frames come as the clock moves on.
        ShadowChoreographer.setPaused(true)
        openTask()
        val hint = app.getString(R.string.onboarding_tour_hint_card_group_change_button)
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(StandInSession.waitFor { frames()
            card!!.get().findViewById<TextView>(R.id.title_view).text.toString() == "Ship the release" && hint in ComposeTree.texts() })
        // The hint's window, drawn once it has faded in: its words stand out from its box (light on dark).
        repeat(10) { frames() }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val popup = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>().last { it.javaClass.simpleName == "PopupLayout" }
        val drawn = Bitmap.createBitmap(popup.width, popup.height, Bitmap.Config.ARGB_8888).also { popup.draw(Canvas(it)) }
        val lum = (0 until drawn.width * drawn.height).map { drawn.getPixel(it % drawn.width, it / drawn.width) }.filter { it ushr 24 == 255 }
            .map { (it shr 16 and 255) * 299 + (it shr 8 and 255) * 587 + (it and 255) * 114 }
        assertTrue("${lum.minOrNull()}..${lum.maxOrNull()}", lum.max() - lum.min() > 128_000)
        ComposeTree.tap(app.getString(R.string.kanban_placeholder_title))
        assertTrue(StandInSession.waitFor { frames(); card!!.get().supportFragmentManager.fragments.any { it is TaskSelectKanbanFragment } })
    }

    /** Opens the repeat sheet from the card's repeat cell once the last one closed; its rows, chips and buttons are then tapped. */
    private fun openRepeatSheet() {
        assertTrue(StandInSession.waitFor { card!!.get().supportFragmentManager.fragments.none { it is RepeatPickerSheet } })
        // The repeat cell shows the rule beside its label; a tap on the rule opens the sheet.
        val texts = ComposeTree.texts()
        ComposeTree.tap(texts[texts.indexOf(app.getString(R.string.card_recurring_title)) + 1])
        opened<RepeatPickerSheet>()
        assertTrue(StandInSession.waitFor { app.getString(R.string.recurrent_never) in ComposeTree.texts() })
    }

    /** Taps the sheet's [row], then the first chip beside it (the weekday or the day of the month), which opens its picker. */
    private fun tapFirstChipOf(row: Int) {
        ComposeTree.tap(app.getString(row))
        val texts = ComposeTree.texts()
        ComposeTree.tap(texts[texts.indexOf(app.getString(row)) + 1])
    }

    /** Scrolls the day-of-month picker (the top window's list) down to [day] and taps it. */
    private fun pickDayOfMonth(day: Int) {
        ComposeTree.shown().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(day - 1)
        shadowOf(Looper.getMainLooper()).idle()
        ComposeTree.tap(day.toString())
    }

    /** A task of mine repeating daily, open on the card screen once its repeat cell shows the rule; the card's id and cells. */
    private fun cardRepeatingDailyOpened(): Pair<Long, CardDetailViewModel> {
        val cardId = call("card.create", "title" to "Ship the release", "org_id" to orgId, "with_task" to true)["card"]
            .asJsonArray[0].asJsonObject["id"].asLong
        call("task.edit", "card_id" to cardId, "assignee" to me)
        call("card.repeat", "card_id" to cardId, "type" to "daily", "base_date" to LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond())
        ComponentManager.instance().clearCardComponent(cardId)
        card = Robolectric.buildActivity(CardActivity::class.java, CardActivity.newIntentForCardId(app, cardId)).setup()
        val cells = card!!.get().supportFragmentManager.fragments.filterIsInstance<CardDetailFragment>().single().viewModel
        assertTrue(StandInSession.waitFor { cells.state.value.repeats?.type == CardRepeatType.DAILY })
        return cardId to cells
    }

    @Test
    fun aDailyRepeatIsMadeWeeklyThenMonthlyThenRemovedFromItsSheet() {
        val (cardId, cells) = cardRepeatingDailyOpened()
        val repeats = { call("card.get", "ids" to cardId)["repeats"].asJsonArray }
        val stored = { type: String -> repeats().size() == 1 && repeats()[0].asJsonObject["type"].asString == type }
        val base = { ZonedDateTime.ofInstant(Instant.ofEpochSecond(repeats()[0].asJsonObject["base_date"].asLong), ZoneId.systemDefault()) }
        val save = app.getString(R.string.dialog_date_picker_save)

        // Weekly, its weekday chip, Tuesday, Save.
        openRepeatSheet()
        tapFirstChipOf(R.string.recurrent_weekly)
        ComposeTree.tap(DayOfWeek.TUESDAY.getDisplayName(TextStyle.FULL, Locale.getDefault()))
        ComposeTree.tap(save)
        assertTrue(StandInSession.waitFor { stored("weekly") })
        assertEquals(DayOfWeek.TUESDAY, base().dayOfWeek)
        // The server's edit_card_repeat reaches the store over the card screen's socket: the repeat cell shows the rule.
        assertTrue(StandInSession.waitFor { cells.state.value.repeats?.type == CardRepeatType.WEEKLY })

        // Monthly, its day chip, 17, Save.
        openRepeatSheet()
        tapFirstChipOf(R.string.recurrent_monthly)
        pickDayOfMonth(17)
        ComposeTree.tap(save)
        assertTrue(StandInSession.waitFor { stored("monthly") && base().dayOfMonth == 17 })
        assertTrue(StandInSession.waitFor { cells.state.value.repeats?.type == CardRepeatType.MONTHLY })

        // Cancel closes the sheet and keeps the rule.
        openRepeatSheet()
        ComposeTree.tap(app.getString(R.string.recurrent_daily))
        ComposeTree.tap(app.getString(R.string.record_view_cancel).uppercase())
        assertTrue(StandInSession.waitFor { card!!.get().supportFragmentManager.fragments.none { it is RepeatPickerSheet } })
        assertTrue(stored("monthly"))

        // Never removes the rule (DELETE card.repeat).
        openRepeatSheet()
        ComposeTree.tap(app.getString(R.string.recurrent_never))
        ComposeTree.tap(save)
        assertTrue(StandInSession.waitFor { repeats().size() == 0 })
        assertTrue(StandInSession.waitFor { cells.state.value.repeats == null })
    }

    @Test
    fun theRepeatSheetKeepsItsPickedRuleWhenTheScreenTurns() {
        cardRepeatingDailyOpened()
        val weekly = app.getString(R.string.recurrent_weekly)
        // What the sheet shows beside the Weekly row: its weekday chip once that row is picked.
        val besideWeekly = { ComposeTree.texts().let { it[it.indexOf(weekly) + 1] } }

        // Weekly, its weekday chip, a day other than the stored rule's.
        openRepeatSheet()
        val day = LocalDate.now().plusDays(2).dayOfWeek
        tapFirstChipOf(R.string.recurrent_weekly)
        ComposeTree.tap(day.getDisplayName(TextStyle.FULL, Locale.getDefault()))
        val picked = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        assertTrue(StandInSession.waitFor { besideWeekly() == picked })

        // Turned, as a rotation recreates the screen: the sheet comes back with the rule being picked.
        card!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        opened<RepeatPickerSheet>()
        assertTrue(StandInSession.waitFor { app.getString(R.string.recurrent_never) in ComposeTree.texts() })
        assertEquals(picked, besideWeekly())
    }
}
