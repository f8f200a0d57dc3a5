/*
 * Drives RepeatViewModel with PickerAction events, in the order the picker sheet sends them, and
 * checks its dialog flags, the picker initial values, and the repeat rule it emits. Effects are
 * collected into a list from the constructor onward. Each send idles the main looper, so every
 * event and its effects are processed before the next line runs. The emitted rule's baseDate is in
 * epoch seconds and is read back in the system zone by local, so the checks hold in any zone.
 */
package repeat.picker

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import cell.RepeatingCardCell
import com.obvolia.android.models.db.CardRepeatType
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/** The repeat picker turns the person's choices into the repeat rule it hands back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepeatViewModelTest {

    private val viewModel = RepeatViewModel()
    private val effects = mutableListOf<RepeatEffect>()

    init {
        // The collector is started in the constructor, before any event is sent, so no effect
        // emitted by a later send is missed.
        viewModel.viewModelScope.launch { viewModel.effectFlow.collect { effects += it } }
    }

    /** The picker's events as its sheet sends them. */
    private fun send(vararg events: PickerAction) = events.forEach {
        viewModel.sendEvent(it)
        // Idling after every event makes the events apply one at a time, in the order given.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun picked(): RepeatingCardCell =
        effects.filterIsInstance<RepeatEffect.PickedRepeating>().single().value

    private fun local(epochSeconds: Long) = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault())

    @Test
    fun aWeeklyRuleTakesThePickedWeekdayAndTime() {
        viewModel.setRepeats(RepeatingCardCell())
        send(PickerAction.ChangeRepeatsType(CardRepeatType.WEEKLY), PickerAction.AdditionClick(CardRepeatType.WEEKLY, 0))
        assertTrue(viewModel.state.value.showDayOfWeekPickerDialog)
        send(PickerAction.DayOfWeekPickerCallback(DayOfWeek.FRIDAY), PickerAction.AdditionClick(CardRepeatType.WEEKLY, 1))
        assertFalse(viewModel.state.value.showDayOfWeekPickerDialog)
        assertTrue(viewModel.state.value.showTimePickerDialog)
        // The time picker opens at noon, given in seconds since midnight: 12 * 3600 = 43200.
        assertEquals(12 * 3600, viewModel.state.value.timePickerInitial)
        // 9 * 3600 + 30 * 60 = 34200 seconds, which is 09:30, checked below as hour 9 and minute
        // 30.
        send(PickerAction.TimePickerCallback(9 * 3600 + 30 * 60), PickerAction.ConfirmDialog)

        val rule = picked()
        assertEquals(CardRepeatType.WEEKLY, rule.type)
        val base = local(rule.baseDate!!)
        assertEquals(listOf(DayOfWeek.FRIDAY, 9, 30), listOf(base.dayOfWeek, base.hour, base.minute))
        assertFalse(viewModel.state.value.showDialog)
        // Once the rule is picked, Empty is the last effect emitted.
        assertEquals(RepeatEffect.Empty, effects.last())
    }

    @Test
    fun quarterlyIsAnchoredToJanuaryAndNeverCarriesNoDate() {
        // The rule starts as NEVER with no date, so the quarterly date is built only from the
        // picked day.
        viewModel.setRepeats(RepeatingCardCell(CardRepeatType.NEVER, null))
        send(PickerAction.ChangeRepeatsType(CardRepeatType.QUARTERLY), PickerAction.DayOfMonthPickerCallback(15),
            PickerAction.ConfirmDialog)
        val quarterly = local(picked().baseDate!!)
        // The quarterly date is placed in January, on the picked day, 15.
        assertEquals(listOf(1, 15), listOf(quarterly.monthValue, quarterly.dayOfMonth))

        effects.clear()
        // The starting rule is monthly with a date, so the check below shows that switching to
        // NEVER drops the date to null.
        viewModel.setRepeats(RepeatingCardCell(CardRepeatType.MONTHLY, quarterly.toEpochSecond()))
        send(PickerAction.ChangeRepeatsType(CardRepeatType.NEVER), PickerAction.ConfirmDialog)
        assertEquals(RepeatingCardCell(CardRepeatType.NEVER, null), picked())
    }

    @Test
    fun aMonthlyDayTheMonthLacksMovesTheRuleToTheNextMonthAndAYearlyRuleTakesThePickedDate() {
        // A fixed April day at noon in the system zone; the monthly and yearly expectations below
        // are derived from it.
        val april = ZonedDateTime.of(2030, 4, 10, 12, 0, 0, 0, ZoneId.systemDefault())
        viewModel.setRepeats(RepeatingCardCell(CardRepeatType.MONTHLY, april.toEpochSecond()))
        send(PickerAction.AdditionClick(CardRepeatType.MONTHLY, 0))
        assertTrue(viewModel.state.value.showDayOfMonthPickerDialog)
        // April has no 31st: the rule moves to the next month, which has it (May).
        send(PickerAction.DayOfMonthPickerCallback(31), PickerAction.ConfirmDialog)
        assertFalse(viewModel.state.value.showDayOfMonthPickerDialog)
        // The expected rule keeps the time of day, but it moves one month ahead and falls on the
        // 31st.
        assertEquals(RepeatingCardCell(CardRepeatType.MONTHLY, april.plusMonths(1).withDayOfMonth(31).toEpochSecond()), picked())

        // Yearly: the date picker opens on the rule's local date (as the picker's UTC day) and the picked day keeps the time.
        effects.clear()
        viewModel.setRepeats(RepeatingCardCell(CardRepeatType.YEARLY, april.toEpochSecond()))
        send(PickerAction.AdditionClick(CardRepeatType.YEARLY, 0))
        assertTrue(viewModel.state.value.showDatePickerDialog)
        // The date picker starts at the rule's local date and time read as if they were UTC, in
        // milliseconds. For a zone at UTC+2, this is the epoch seconds plus 7200, times 1000.
        assertEquals((april.toEpochSecond() + april.offset.totalSeconds) * 1000, viewModel.state.value.datePickerInitial)
        val september = april.withMonth(9).withDayOfMonth(5)
        // The callback gets the chosen day in epoch milliseconds. The expected rule is in seconds
        // and keeps the original noon time.
        send(PickerAction.DatePickerCallback(september.toInstant().toEpochMilli()), PickerAction.ConfirmDialog)
        assertEquals(RepeatingCardCell(CardRepeatType.YEARLY, september.toEpochSecond()), picked())
    }
}
