/*
 * Drives DateFilterViewModel with UiEvents and reads its state after each one. send posts an event
 * and idles the main looper, so work the view model posts there has run before state is read.
 * millis turns a date into what the picker reports: epoch milliseconds at local midnight. epoch
 * turns a date and hour into how the period's bounds are stored: epoch seconds at that local hour.
 * Each test starts from an empty Execution loaded when the view model is built.
 */
package app.ui.dates

import android.app.Application
import android.os.Looper
import app.execution.Execution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.DayOfWeek
import java.time.temporal.TemporalAdjusters

/** The execution period sheet: what each of the sheet's events does to the period and the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFilterViewModelTest {

    private val zone = ZoneId.systemDefault()
    private val viewModel = DateFilterViewModel().apply { loadExecution(Execution()) }
    private val state get() = viewModel.state.value

    private fun send(event: UiEvent) {
        viewModel.sendEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Epoch milliseconds at the start of the day in the default zone, as the date picker hands a
     * date over.
     */
    private fun millis(date: LocalDate) = date.atStartOfDay(zone).toInstant().toEpochMilli()
    /**
     * Epoch seconds at the given whole hour. The expected bounds are compared in this form.
     */
    private fun epoch(date: LocalDate, hour: Int) = ZonedDateTime.of(date, LocalTime.of(hour, 0), zone).toEpochSecond()

    @Test
    fun pickedDatesSetTheBoundsBlockAStartAfterTheDueDateAndSaveHandsThePeriodBack() {
        val results = mutableListOf<PickResult>()
        // Unconfined starts the collector at once on the calling thread, so each emission is
        // recorded as it is sent. The scope is cancelled at the end so that it does not outlive
        // the test.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { viewModel.stateFlow.collect { results += it } }

        send(UiEvent.Opened)
        assertTrue(state.showDatePickerDialog)
        send(UiEvent.DatePicked(millis(LocalDate.of(2030, 3, 10))))
        assertFalse(state.showDatePickerDialog)
        // A start picked as 2030-03-10 is stored at 08:00 local time.
        assertEquals(epoch(LocalDate.of(2030, 3, 10), 8), state.execution.from)

        send(UiEvent.Retried)
        assertNull(state.datePickerInitial)
        send(UiEvent.DatePicked(millis(LocalDate.of(2030, 3, 5))))
        // An end picked as 2030-03-05 is stored at 17:00. That is before the 10 March start, so
        // saving is turned off.
        assertEquals(epoch(LocalDate.of(2030, 3, 5), 17), state.execution.to)
        assertFalse(state.saveButtonEnabled)

        send(UiEvent.Expanded)
        assertNull(state.execution.to)
        // Once the end is cleared, saving is allowed again.
        assertTrue(state.saveButtonEnabled)

        send(UiEvent.Deleted)
        // Deleted emits the period with its start only, then Dismissed, and closes the sheet.
        assertEquals(listOf(PickResult.Picked(Execution(from = epoch(LocalDate.of(2030, 3, 10), 8))), PickResult.Dismissed), results)
        assertFalse(state.showDialog)
        collector.cancel()
    }

    @Test
    fun theMoreMenuOffersWhatIsMissingAndRemovingTheTimeResetsTheHours() {
        // With an empty period, the menu offers every DateAddOption.
        assertEquals(DateAddOption.entries, state.popupItems)

        send(UiEvent.Saved)
        assertTrue(state.showPopupMenu)
        send(UiEvent.PopupMenuClicked(DateAddOption.FROM))
        assertFalse(state.showPopupMenu)
        // Adding a start from the menu sets today at 08:00 and selects the today chip. The menu
        // then offers only TIME.
        assertEquals(epoch(LocalDate.now(zone), 8), state.execution.from)
        assertEquals(listOf(DayOption.TODAY), state.executionFromSuggestedSelected)
        assertEquals(listOf(DateAddOption.TIME), state.popupItems)

        send(UiEvent.PopupMenuClicked(DateAddOption.TIME))
        assertTrue(state.execution.showTime)
        assertEquals(emptyList<DateAddOption>(), state.popupItems)
        assertFalse(state.showMoreButton)

        send(UiEvent.Selected)
        // After Selected the period becomes today from 08:00 to 18:00 with false as its third
        // value, and the more button is shown again.
        assertEquals(Execution(epoch(LocalDate.now(zone), 8), epoch(LocalDate.now(zone), 18), false), state.execution)
        assertTrue(state.showMoreButton)
    }

    @Test
    fun startChipsPickTodayTomorrowOrNextMonday() {
        // Chip 1 sets tomorrow at 08:00 and chip 2 sets next Monday (see the last test).
        send(UiEvent.FromSuggested(1))
        assertEquals(epoch(LocalDate.now(zone).plusDays(1), 8), state.execution.from)
        assertTrue(DayOption.TOMORROW in state.executionFromSuggestedSelected)

        send(UiEvent.Closed)
        // Closed clears both the start and the chip selection.
        assertNull(state.execution.from)
        assertEquals(emptyList<DayOption>(), state.executionFromSuggestedSelected)
    }

    @Test
    fun theNextMondayChipPicksTheMondayAfterTodayWhateverStartWasPicked() {
        send(UiEvent.Opened)
        send(UiEvent.DatePicked(millis(LocalDate.of(2030, 3, 10))))

        send(UiEvent.FromSuggested(2))
        // TemporalAdjusters.next gives the Monday strictly after today, so on a Monday it is a
        // week ahead. The start picked earlier for 2030 is replaced.
        assertEquals(epoch(LocalDate.now(zone).with(TemporalAdjusters.next(DayOfWeek.MONDAY)), 8), state.execution.from)
        assertTrue(DayOption.NEXT_MONDAY in state.executionFromSuggestedSelected)
    }
}
