package app.ixvirix

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.execution.Execution
import app.navigation2.ModalSheetController
import app.ui.dates.PickResult
import app.weekly.WeeklyPlanChoice
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId

/** The accept sheet's due-date presets: what it offers for a task with or without a due date, and what each hands back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleSheetPresenterTest {

    private val viewModel = ScheduleSheetPresenter(ModalSheetController())
    private val results = mutableListOf<PickResult>()

    init {
        viewModel.viewModelScope.launch { viewModel.events.collect { results += it } }
    }

    private fun send(event: PickerEvent) {
        viewModel.sendEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTaskWithNoDueDateIsOfferedTheWeeksAndOneWithADueDateKeepsOrChangesIt() {
        val start = Execution(from = 1_900_000_000L)
        viewModel.setExecution(start)
        assertEquals(listOf(WeeklyPlanChoice.THIS_WEEK, WeeklyPlanChoice.NEXT_WEEK, WeeklyPlanChoice.UNSCHEDULED), viewModel.state.value.items)

        // Next week is due on next week's Friday at 18:00 on the device's clock; the start stays.
        send(PickerEvent.Selection(WeeklyPlanChoice.NEXT_WEEK))
        val nextFriday = LocalDate.now().with(DayOfWeek.FRIDAY).plusWeeks(1).atTime(18, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        assertEquals(listOf(PickResult.Picked(start.copy(to = nextFriday)), PickResult.Dismissed), results)
        assertFalse(viewModel.state.value.showDialog)

        // Unscheduled hands the period back as it was.
        results.clear()
        send(PickerEvent.Selection(WeeklyPlanChoice.UNSCHEDULED))
        assertEquals(listOf(PickResult.Picked(start), PickResult.Dismissed), results)

        // A due date already set: accept it as it is, or change it.
        val due = Execution(to = 1_900_000_000L)
        viewModel.setExecution(due)
        assertEquals(listOf(WeeklyPlanChoice.ACCEPT, WeeklyPlanChoice.CHANGE_DUE_DATE), viewModel.state.value.items)
        assertEquals(false, viewModel.state.value.execution!!.isOverdue)
        results.clear()
        send(PickerEvent.Selection(WeeklyPlanChoice.ACCEPT))
        assertEquals(listOf(PickResult.Picked(due), PickResult.Dismissed), results)
    }
}
