/*
 * Drives a repeat-schedule picker dialog: it holds a card's repeat setting and a working date,
 * turns picker actions into state changes, and reports the final choice as an effect. handleEvent
 * routes each PickerAction. Type choices change repeats.type, and detail taps open a weekday,
 * day-of-month, time or date picker. Each picker callback writes into selectedDate, rebuilds the
 * option labels and closes that picker. setRepeats loads a card's setting and opens the dialog;
 * confirming emits the picked repeat, and both confirm and dismiss close the dialog and emit
 * Empty.
 */
package repeat.picker

import androidx.lifecycle.viewModelScope
import app.extensions.getDateTimeAtHour
import app.extensions.formatDayOfMonth
import app.extensions.formatLongDateTime
import app.extensions.formatTime
import app.extensions.formatWeekday
import app.extensions.fromEpochSecondsOrDefault
import app.extensions.getSecondsOfDay
import app.extensions.toMillis
import app.extensions.withDateFromMillis
import app.extensions.withDayOfMonthSafe
import app.extensions.withDayOfWeek
import app.extensions.withMonthOf
import app.extensions.withSecondsOfDay
import app.mvi.BaseViewModel
import app.repeat.RepeatingListItem
import cell.RepeatingCardCell
import com.obvolia.android.models.db.CardRepeatType
import java.time.DayOfWeek
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class RepeatViewModel : BaseViewModel<RepeatState, PickerAction, Nothing>() {

    /**
     * Holds the caller's instance from setRepeats, not a copy, so applyRepeatType writes the new
     * type straight into that object; its type is what saveRepeats reports.
     */
    private var repeats = RepeatingCardCell()
    /**
     * Working date that every picker callback edits and that all option labels are formatted from;
     * it starts at 12:00 until setRepeats replaces it.
     */
    private var selectedDate: ZonedDateTime = getDateTimeAtHour(hour = 12)
    private var noEndDate = true

    /**
     * A MutableSharedFlow built with no arguments has no replay, so effects emitted while nothing
     * collects effectFlow are dropped.
     */
    private val effectChannel = MutableSharedFlow<RepeatEffect>()
    val effectFlow: SharedFlow<RepeatEffect> = effectChannel

    private fun hideRepeatDialog() = reduceState { it.copy(showTimePickerDialog = false) }

    private fun setEndDate(endDate: Long?) {
        // The picked millis are merged into the current date by withDateFromMillis; the value may
        // be null.
        selectedDate = withDateFromMillis(selectedDate, endDate)
        reduceState { it.copy(repeatingItems = buildOptionsFor(selectedDate.toEpochSecond())) }
        showEndDialog()
    }

    private fun setEndCount(count: Int) {
        selectedDate = withDayOfMonthSafe(selectedDate, count)
        reduceState { it.copy(repeatingItems = buildOptionsFor(selectedDate.toEpochSecond())) }
        showCountDialog()
    }

    private fun setWeekday(day: DayOfWeek) {
        selectedDate = withDayOfWeek(selectedDate, day)
        reduceState { it.copy(repeatingItems = buildOptionsFor(selectedDate.toEpochSecond())) }
        showWeekdayDialog()
    }

    private fun setMonthDay(day: Int) {
        selectedDate = withSecondsOfDay(selectedDate, day)
        reduceState { it.copy(repeatingItems = buildOptionsFor(selectedDate.toEpochSecond())) }
        hideRepeatDialog()
    }

    /**
     * Each label is formatted from the same epoch second, so for one instant the six entries stay
     * consistent; NEVER carries no detail text.
     */
    private fun buildOptionsFor(default: Long): List<RepeatingListItem> {
        return listOf(
            RepeatingListItem(type = CardRepeatType.NEVER),
            RepeatingListItem(CardRepeatType.DAILY, listOf(formatTime(default))),
            RepeatingListItem(CardRepeatType.WEEKLY, listOf(formatWeekday(default), formatTime(default))),
            RepeatingListItem(CardRepeatType.MONTHLY, listOf(formatDayOfMonth(default), formatTime(default))),
            RepeatingListItem(CardRepeatType.QUARTERLY, listOf(formatDayOfMonth(default), formatTime(default))),
            RepeatingListItem(CardRepeatType.YEARLY, listOf(formatLongDateTime(default)))
        )
    }

    private fun saveRepeats() {
        viewModelScope.launch {
            // A NEVER repeat is reported with a null base date, and every other type with
            // selectedDate's epoch seconds.
            effectChannel.emit(RepeatEffect.PickedRepeating(RepeatingCardCell(repeats.type,
                if (repeats.type == CardRepeatType.NEVER) null else selectedDate.toEpochSecond())))
        }
        // Runs right after launching the PickedRepeating emit, so that emit is started before
        // Empty.
        emitSaved()
    }

    private fun emitSaved() {
        reduceState { it.copy(showDialog = false) }
        viewModelScope.launch { effectChannel.emit(RepeatEffect.Empty) }
    }

    private fun showEndDialog() = reduceState { it.copy(showDatePickerDialog = false) }

    private fun showCountDialog() = reduceState { it.copy(showDayOfMonthPickerDialog = false) }

    private fun showWeekdayDialog() = reduceState { it.copy(showDayOfWeekPickerDialog = false) }

    // Quarterly repeats are anchored to the first month of the year.
    private fun adjustQuarterDate() {
        // Only applies when the stored type is already QUARTERLY, which is why applyRepeatType
        // sets the type before calling this.
        if (repeats.type == CardRepeatType.QUARTERLY)
            selectedDate = withMonthOf(selectedDate, 1)
    }

    private fun applyRepeatType(type: CardRepeatType) {
        repeats.type = type
        // Re-anchors the date before the labels are rebuilt, so the quarterly entry shows the
        // adjusted date.
        adjustQuarterDate()
        reduceState {
            it.copy(repeatingItems = buildOptionsFor(selectedDate.toEpochSecond()), selectedRepeatingType = type)
        }
    }

    private fun showYearlyOptions() {
        // The zone offset, converted with toMillis as well, is added to the instant; for a date at
        // +02:00 the added term is toMillis(7200).
        reduceState { it.copy(showDatePickerDialog = true, datePickerInitial =
        toMillis(selectedDate.toEpochSecond()) + toMillis(selectedDate.offset.totalSeconds.toLong())) }
    }

    private fun showMonthlyOptions() = reduceState { it.copy(showDayOfMonthPickerDialog = true) }

    private fun showWeeklyOptions() = reduceState { it.copy(showDayOfWeekPickerDialog = true) }

    private fun showQuarterlyOptions() =
        reduceState { it.copy(showTimePickerDialog = true, timePickerInitial = getSecondsOfDay(selectedDate)) }

    private fun onRepeatTypeChanged(type: CardRepeatType, index: Int) {
        // This only marks the type in state; repeats.type is unchanged here, so confirming still
        // reports whatever applyRepeatType last set.
        reduceState { it.copy(selectedRepeatingType = type) }
        when (type) {
            CardRepeatType.DAILY -> showQuarterlyOptions()
            // Detail index 0 opens the weekday or day-of-month picker; any other index opens the
            // time picker, seeded with the current seconds of day.
            CardRepeatType.WEEKLY ->
                if (index == 0) showWeeklyOptions() else showQuarterlyOptions()
            CardRepeatType.QUARTERLY ->
                if (index == 0) showMonthlyOptions() else showQuarterlyOptions()
            CardRepeatType.MONTHLY ->
                if (index == 0) showMonthlyOptions() else showQuarterlyOptions()
            CardRepeatType.YEARLY -> showYearlyOptions()
            else -> return
        }
    }

    override fun handleEvent(event: PickerAction) {
        when (event) {
            is PickerAction.ChangeRepeatsType -> applyRepeatType(event.type)
            is PickerAction.AdditionClick -> onRepeatTypeChanged(event.type, event.index)
            is PickerAction.ConfirmDialog -> saveRepeats()
            is PickerAction.DismissDialog -> emitSaved()
            is PickerAction.ShowDatePicker -> showEndDialog()
            is PickerAction.ShowDayOfMonthPicker -> showCountDialog()
            is PickerAction.ShowDayOfWeekPicker -> showWeekdayDialog()
            is PickerAction.ShowTimePicker -> hideRepeatDialog()
            is PickerAction.DayOfWeekPickerCallback -> setWeekday(event.day)
            is PickerAction.DayOfMonthPickerCallback -> setEndCount(event.day)
            is PickerAction.DatePickerCallback -> setEndDate(event.value)
            is PickerAction.TimePickerCallback -> setMonthDay(event.value)
        }
    }

    fun setRepeats(repeats: RepeatingCardCell) {
        this.repeats = repeats
        noEndDate = repeats.baseDate == null
        // A null base date gives the default date at 12:00 and leaves the labels based on that
        // date.
        selectedDate = fromEpochSecondsOrDefault(repeats.baseDate, 12)
        reduceState {
            it.copy(showDialog = true,
                repeatingItems = buildOptionsFor(repeats.baseDate ?: selectedDate.toEpochSecond()),
                selectedRepeatingType = this@RepeatViewModel.repeats.type)
        }
    }


    override fun createInitialState() = RepeatState.initialState()
}
