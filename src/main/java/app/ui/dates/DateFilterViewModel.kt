/*
 * Holds the editing state of a sheet that builds a from/to date range. handleEvent routes each UI
 * event to a private handler. Handlers change two ZonedDateTime working copies, write their epoch
 * seconds into an Execution, and push the result into ExecutionSheetState through reduceState.
 * Most handlers finish with updateValidity and refresh the chip selections, popup options and
 * more-button flag derived from the Execution. selectedField is set when a picker opens and
 * decides which bound a later pick writes. Results leave through a SharedFlow: Picked on submit,
 * and Dismissed whenever showDialog is cleared.
 */
package app.ui.dates

import androidx.lifecycle.viewModelScope
import app.execution.Execution
import app.extensions.NavigationDirection
import app.extensions.fromEpochSecondsOrDefault
import app.extensions.getDateTimeAtHour
import app.extensions.getSecondsOfDay
import app.extensions.isNearestFriday
import app.extensions.isNextMonday
import app.extensions.isToday
import app.extensions.isTomorrow
import app.extensions.shiftToDayOfWeek
import app.extensions.toMillis
import app.extensions.withTime
import app.extensions.withDateFromMillis
import app.extensions.withDaysFromToday
import app.extensions.withSecondsOfDay
import app.mvi.BaseViewModel
import java.time.DayOfWeek
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DateFilterViewModel : BaseViewModel<ExecutionSheetState, UiEvent, UiEvent.AppAction>() {
    /**
     * The range being edited; from and to are nullable epoch seconds, and a null bound counts as
     * unset in validity and option checks.
     */
    private var execution = Execution()
    /**
     * Working copy of the start bound. It keeps a full date and time even while execution.from is
     * null, so time and date pickers edit it in place before it is written back.
     */
    private var fromTime = ZonedDateTime.now()
    private var toTime = ZonedDateTime.now()
    /**
     * Which bound the next date or time pick writes; only selectField and editTime change it.
     */
    private var selectedField = RangeBound.FROM

    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is dropped
     * rather than queued.
     */
    private val channel = MutableSharedFlow<PickResult>()
    val stateFlow: SharedFlow<PickResult> = channel

    /**
     * The sheet's pick listener, kept here too: the view model outlives a sheet that the system
     * recreates after a rotation, and hands the listener back to it.
     */
    var pickListener: ((picked: Execution) -> Unit)? = null

    override fun createInitialState(): ExecutionSheetState =
        ExecutionSheetState.FACTORY.create()

    /**
     * Every event maps to exactly one handler. Submitted and Selected share applyDefaultHours, and
     * the Opened/Retried and Reset/Collapsed pairs differ only in which bound they target.
     */
    override fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.Opened -> selectField(RangeBound.FROM)
            UiEvent.Retried -> selectField(RangeBound.TO)
            UiEvent.Closed -> selectCustomDate()
            is UiEvent.Dismissed -> clearDateError()
            UiEvent.Cleared -> hideDatePicker()
            UiEvent.Deleted -> submitFilter()
            UiEvent.Loaded -> showTimePicker()
            UiEvent.Collapsed -> editTime(RangeBound.TO)
            UiEvent.Saved -> showTimeOptions()
            is UiEvent.Submitted -> applyDefaultHours()
            UiEvent.Selected -> applyDefaultHours()
            UiEvent.Refreshed -> requestRefresh()
            is UiEvent.DatePicked -> setDateFromEpoch(event.millis)
            is UiEvent.PopupMenuClicked -> selectPreset(event.action)
            is UiEvent.TimePicked -> setTimeOfDay(event.seconds)
            is UiEvent.FromSuggested -> onChipSelected(event.index)
            is UiEvent.ToSuggested -> onCountChanged(event.index)
            UiEvent.Reset -> editTime(RangeBound.FROM)
            UiEvent.Expanded -> setEndOfDay()
        }
    }

    /**
     * Clears showDialog and tells collectors the sheet closed; submitFilter reuses it after
     * emitting its own result.
     */
    private fun requestRefresh() {
        reduceState(ClearFilterAction)
        viewModelScope.launch {
            channel.emit(PickResult.Dismissed)
        }
    }

    private object ClearFilterAction : (ExecutionSheetState) -> ExecutionSheetState {
        override fun invoke(state: ExecutionSheetState) = state.copy(showDialog = false)
    }

    private fun clearDateError() {
        reduceState(ShowDateErrorAction)
    }

    private object ShowDateErrorAction : (ExecutionSheetState) -> ExecutionSheetState {
        override fun invoke(state: ExecutionSheetState) = state.copy(showDatePickerDialog = false)
    }

    /**
     * Unsets the start bound but keeps fromTime at an hour-8 value, so a later date pick or FROM
     * preset starts from that hour. Clearing the chip selection matches the now-empty bound.
     */
    private fun selectCustomDate() {
        fromTime = getDateTimeAtHour(hour = 8)
        execution = execution.copy(from = null)
        reduceState { it.copy(execution = execution, executionFromSuggestedSelected = emptyList(), showMoreButton = isIncomplete(), popupItems = computeOptions()) }
        updateValidity()
    }

    /**
     * Indices other than 0, 1 and 2 are ignored without changing state.
     */
    private fun onChipSelected(index: Int) {
        when (index) {
            0 -> selectToday()
            1 -> selectTomorrow()
            2 -> selectNextMonday()
        }
    }

    /**
     * Anchors on the Monday of the current week, then moves to a Friday with an extra 7 passed,
     * unlike selectThisWeek, and marks NEXT_FRIDAY as the chosen chip.
     */
    private fun selectNextWeek() {
        toTime = withDaysFromToday(toTime)
            .let { shiftToDayOfWeek(it, NavigationDirection.PREVIOUS, DayOfWeek.MONDAY) }
            .let { shiftToDayOfWeek(it, NavigationDirection.NEXT, DayOfWeek.FRIDAY, 7) }
        execution = execution.copy(to = toTime.toEpochSecond())
        reduceState {
            it.copy(
                execution = execution,
                executionToSuggestedSelected = FridayOption.NEXT_FRIDAY,
                showMoreButton = isIncomplete(),
                popupItems = computeOptions()
            )
        }
        updateValidity()
    }

    /**
     * Starts from the day after today, so a call made on a Monday moves on to a later Monday
     * rather than staying on today.
     */
    private fun selectNextMonday() {
        fromTime = shiftToDayOfWeek(withDaysFromToday(fromTime, 1), NavigationDirection.NEXT, DayOfWeek.MONDAY)
        execution = execution.copy(from = fromTime.toEpochSecond())
        reduceState {
            it.copy(
                execution = execution,
                executionFromSuggestedSelected = todayChoices(),
                showMoreButton = isIncomplete(),
                popupItems = computeOptions()
            )
        }
        updateValidity()
    }

    private fun selectToday() {
        fromTime = withDaysFromToday(fromTime)
        execution = execution.copy(from = fromTime.toEpochSecond())
        reduceState {
            it.copy(
                execution = execution,
                executionFromSuggestedSelected = listOf(DayOption.TODAY),
                showMoreButton = isIncomplete(),
                popupItems = computeOptions()
            )
        }
        updateValidity()
    }

    private fun selectTomorrow() {
        fromTime = withDaysFromToday(fromTime, 1)
        execution = execution.copy(from = fromTime.toEpochSecond())
        reduceState {
            it.copy(
                execution = execution,
                executionFromSuggestedSelected = todayChoices(),
                showMoreButton = isIncomplete(),
                popupItems = computeOptions()
            )
        }
        updateValidity()
    }

    /**
     * Index 0 means this week only when more than one end suggestion is shown; with one or none,
     * it goes to next week like index 1. Other indices do nothing.
     */
    private fun onCountChanged(count: Int) {
        when (count) {
            0 -> if (state.value.executionToSuggested.size > 1) selectThisWeek() else selectNextWeek()
            1 -> selectNextWeek()
        }
    }

    private fun selectThisWeek() {
        toTime = withDaysFromToday(toTime)
            .let { shiftToDayOfWeek(it, NavigationDirection.PREVIOUS, DayOfWeek.MONDAY) }
            .let { shiftToDayOfWeek(it, NavigationDirection.NEXT, DayOfWeek.FRIDAY) }
        execution = execution.copy(to = toTime.toEpochSecond())
        reduceState {
            it.copy(
                execution = execution,
                executionToSuggestedSelected = FridayOption.THIS_FRIDAY,
                showMoreButton = isIncomplete(),
                popupItems = computeOptions()
            )
        }
        updateValidity()
    }

    /**
     * FROM copies whatever fromTime currently holds into the range and marks TODAY as the chosen
     * chip. TIME only turns on showTime. Both close the popup; any other option changes nothing
     * but still re-runs validation.
     */
    private fun selectPreset(action: DateAddOption) {
        when (action) {
            DateAddOption.FROM -> {
                execution = execution.copy(from = fromTime.toEpochSecond())
                reduceState { it.copy(execution = execution, executionFromSuggestedSelected = listOf(DayOption.TODAY), showMoreButton = isIncomplete(), showPopupMenu = false, popupItems = computeOptions()) }
            }
            DateAddOption.TIME -> {
                execution = execution.copy(showTime = true)
                reduceState { it.copy(execution = execution, showMoreButton = isIncomplete(), showPopupMenu = false, popupItems = computeOptions()) }
            }
            else -> Unit
        }
        updateValidity()
    }

    /**
     * Writes into whichever bound selectedField names. Both chip selections are then recomputed
     * from the working copies, and the date picker dialog is closed last.
     */
    private fun setDateFromEpoch(millis: Long?) {
        when (selectedField) {
            RangeBound.FROM -> {
                fromTime = withDateFromMillis(fromTime, millis)
                execution = execution.copy(from = fromTime.toEpochSecond())
            }

            RangeBound.TO -> {
                toTime = withDateFromMillis(toTime, millis)
                execution = execution.copy(to = toTime.toEpochSecond())
            }
        }
        reduceState {
            it.copy(
                execution = execution,
                executionFromSuggestedSelected = todayChoices(),
                executionToSuggestedSelected = currentQuickOption()
            )
        }
        updateValidity()
        clearDateError()
    }

    /**
     * Ends by clearing showTimePickerDialog, which closes the time dialog after a pick.
     */
    private fun setTimeOfDay(seconds: Int) {
        when (selectedField) {
            RangeBound.FROM -> {
                fromTime = withSecondsOfDay(fromTime, seconds)
                execution = execution.copy(from = fromTime.toEpochSecond())
            }

            RangeBound.TO -> {
                toTime = withSecondsOfDay(toTime, seconds)
                execution = execution.copy(to = toTime.toEpochSecond())
            }
        }
        // The execution is updated here and validity is re-checked after a time change.
        reduceState { it.copy(execution = execution) }
        updateValidity()
        showTimePicker()
    }

    private fun showTimePicker() {
        reduceState(ShowTimePickerAction)
    }

    private object ShowTimePickerAction : (ExecutionSheetState) -> ExecutionSheetState {
        override fun invoke(state: ExecutionSheetState) = state.copy(showTimePickerDialog = false)
    }

    /**
     * Emits Picked with the current range, then follows with the same close path as
     * requestRefresh, which emits Dismissed.
     */
    private fun submitFilter() {
        viewModelScope.launch { channel.emit(PickResult.Picked(execution)) }
        requestRefresh()
    }

    private fun hideDatePicker() {
        reduceState(HideDatePickerAction)
    }

    private object HideDatePickerAction : (ExecutionSheetState) -> ExecutionSheetState {
        override fun invoke(state: ExecutionSheetState) = state.copy(showPopupMenu = false)
    }

    private fun showTimeOptions() {
        reduceState(MarkSubmittedAction)
    }

    private object MarkSubmittedAction : (ExecutionSheetState) -> ExecutionSheetState {
        override fun invoke(state: ExecutionSheetState) = state.copy(showPopupMenu = true)
    }

    /**
     * Sets 08:00 and 18:00 on the existing dates. The copy passes its three values by position, so
     * what it assigns follows the order of Execution's constructor parameters.
     */
    private fun applyDefaultHours() {
        fromTime = withTime(fromTime, 8, 0, 0)
        toTime = withTime(toTime, 18, 0, 0)
        execution = execution.copy(fromTime.toEpochSecond(), toTime.toEpochSecond(), false)
        reduceState { it.copy(execution = execution, showMoreButton = isIncomplete(), popupItems = computeOptions()) }
        updateValidity()
    }

    /**
     * Opens the time dialog seeded with the chosen bound's time of day.
     */
    private fun editTime(field: RangeBound) {
        selectedField = field
        reduceState { current ->
            val zdt = when (selectedField) {
                RangeBound.FROM -> fromTime
                RangeBound.TO -> toTime
            }
            current.copy(showTimePickerDialog = true, timePickerInitial = getSecondsOfDay(zdt))
        }
    }

    /**
     * For TO, the dialog opens with no initial date while execution.to is unset, even though
     * toTime always holds a value.
     */
    private fun selectField(field: RangeBound) {
        selectedField = field
        reduceState { current ->
            val zdt = when (selectedField) {
                RangeBound.FROM -> fromTime
                RangeBound.TO -> if (execution.to != null) toTime else null
            }
            // Shift by the zone offset so the picker shows the local date
            val initialMillis = zdt?.toEpochSecond()?.let { toMillis(it) }
                ?.plus(toMillis(zdt.offset.totalSeconds.toLong()))
            current.copy(showDatePickerDialog = true, datePickerInitial = initialMillis)
        }
    }

    /**
     * Valid unless both bounds are set and from is not earlier than to. For example, from 1000 and
     * to 1000 disables save, and a single bound set is always accepted.
     */
    private fun updateValidity() {
        reduceState { current ->
            val isValid = when ((execution.from != null) to (execution.to != null)) {
                true to false, false to true, false to false -> true
                true to true -> (execution.from ?: 0L) < (execution.to ?: 0L)
                else -> false
            }
            current.copy(saveButtonEnabled = isValid)
        }
    }

    /**
     * Each check runs on its own, so the list may hold several options or none.
     */
    private fun todayChoices(): List<DayOption> = buildList {
        if (isToday(fromTime)) add(DayOption.TODAY)
        if (isTomorrow(fromTime)) add(DayOption.TOMORROW)
        if (isNextMonday(fromTime)) add(DayOption.NEXT_MONDAY)
    }

    /**
     * An unset end bound selects no chip. THIS_FRIDAY is tested before NEXT_FRIDAY, so a date
     * matching both reports THIS_FRIDAY.
     */
    private fun currentQuickOption(): FridayOption? = when {
        execution.to == null -> null
        isNearestFriday(toTime) -> FridayOption.THIS_FRIDAY
        isNearestFriday(toTime, 7) -> FridayOption.NEXT_FRIDAY
        else -> null
    }

    /**
     * Mirrors selectCustomDate for the end bound: it clears execution.to and the end chip, and
     * leaves toTime at an hour-17 value.
     */
    private fun setEndOfDay() {
        toTime = getDateTimeAtHour(hour = 17)
        execution = execution.copy(to = null)
        reduceState { it.copy(execution = execution, executionToSuggestedSelected = null) }
        updateValidity()
    }

    /**
     * Lists what the popup may still add. With showTime off and from set, only TIME; with both
     * missing, every option; with showTime on and from unset, only FROM; with both present,
     * nothing.
     */
    private fun computeOptions(): List<DateAddOption> {
        return when (execution.showTime to (execution.from == null)) {
            false to false -> listOf(DateAddOption.TIME)
            false to true -> DateAddOption.entries
            true to true -> listOf(DateAddOption.FROM)
            else -> emptyList()
        }
    }

    /**
     * True exactly when computeOptions returns a non-empty list, so the more button shows only
     * while the popup has something to add.
     */
    private fun isIncomplete() = !execution.showTime || execution.from == null

    /**
     * Entry point for editing an existing range. The working copies are rebuilt from its epoch
     * seconds, falling back with 8 and 17, the same hours used elsewhere in this class for an
     * unset start and end, and every derived flag is recomputed.
     */
    fun loadExecution(execution: Execution) {
        this.execution = execution
        fromTime = fromEpochSecondsOrDefault(execution.from, 8)
        toTime = fromEpochSecondsOrDefault(execution.to, 17)
        reduceState {
            it.copy(
                execution = execution,
                executionFromSuggestedSelected = todayChoices(),
                executionToSuggestedSelected = currentQuickOption(),
                showMoreButton = isIncomplete(),
                popupItems = computeOptions()
            )
        }
        updateValidity()
    }
}
