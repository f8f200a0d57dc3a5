/*
 * Runs a scheduling sheet: setExecution stores an Execution and builds the card and the list of
 * choices, and handleEvent sends the chosen choice to a handler. Each handler emits a PickResult
 * on events, then calls sendRefresh, which hides the dialog and emits Dismissed. Changing the due
 * date opens a date sheet through the router instead, and emits whatever that sheet returns.
 */
package app.ixvirix

import androidx.lifecycle.viewModelScope
import app.execution.Execution
import app.ixvirix.State as PickerState
import app.extensions.dates.TimeUtils
import app.mvi.BaseViewModel
import app.navigation2.ModalSheetController
import app.ui.dates.GalleRio
import app.ui.dates.PickResult
import app.weekly.WeeklyPlanChoice
import cell.ExecutionCardCell
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ScheduleSheetPresenter constructor(private val bottomSheetRouter: ModalSheetController) :
    BaseViewModel<PickerState, PickerEvent, Nothing>() {

    /**
     * Holds a default Execution until setExecution runs, and every handler reads or copies this
     * value.
     */
    private var execution: Execution = Execution()
    /**
     * This flow has no replay and no buffer, so any result emitted while nothing collects events
     * is lost.
     */
    private val eventChannel: MutableSharedFlow<PickResult> = MutableSharedFlow()

    val events: SharedFlow<PickResult> = eventChannel

    /**
     * The sheet's pick listener, kept here too: the view model outlives a sheet that the system
     * recreates after a rotation, and hands the listener back to it.
     */
    var pickListener: ((Execution) -> Unit)? = null

    private fun scheduleThisWeek() {
        viewModelScope.launch {
            // The due time is this Friday's epoch plus the offset for hour 18. Only to is
            // replaced, and from is kept.
            val due = TimeUtils.getThisFridayEpoch() + TimeUtils.atHourOfDay(18)
            eventChannel.emit(
                PickResult.Picked(
                    execution.copy(to = due)
                )
            )
        }
        // This runs after the Picked emission is launched, so collectors get Picked and then
        // Dismissed.
        sendRefresh()
    }

    private fun sendExecutionAccept() {
        viewModelScope.launch {
            eventChannel.emit(PickResult.Picked(execution))
        }
        sendRefresh()
    }

    override fun handleEvent(event: PickerEvent) {
        when (event) {
            is PickerEvent.Selection -> handleAction(event.item)
            is PickerEvent.Cancel -> sendRefresh()
        }
    }

    private fun handleAction(action: WeeklyPlanChoice) {
        when (action) {
            WeeklyPlanChoice.THIS_WEEK -> scheduleThisWeek()
            WeeklyPlanChoice.NEXT_WEEK -> scheduleNextWeek()
            WeeklyPlanChoice.CHANGE_DUE_DATE -> changeDueDate()
            // Both choices emit the stored execution unchanged.
            WeeklyPlanChoice.ACCEPT,
            WeeklyPlanChoice.UNSCHEDULED -> sendExecutionAccept()

        }

    }

    private fun changeDueDate() {
        // The date sheet gets the current execution. Its callback emits the new one and then
        // dismisses, just as the other choices do.
        val sheet = GalleRio.newInstance(
            execution
        ) { newExecution: Execution ->
            viewModelScope.launch {
                eventChannel.emit(PickResult.Picked(newExecution))
            }
            sendRefresh()
        }
        bottomSheetRouter.showSheet(sheet)
    }

    fun setExecution(value: Execution) {
        execution = value
        this.setState {
            val fr = value.from
            val to = value.to
            val executionCardCell = ExecutionCardCell(
                fr,
                to,
                to?.let { TimeUtils.isInPast(it) })
            // Only to decides the list. For example, from = null and to set gives (true, false),
            // so ACCEPT and CHANGE_DUE_DATE. The else branch covers (false, true).
            val items: List<WeeklyPlanChoice> = when (Pair(fr == null, to == null)) {
                Pair(true, false) -> listOf(
                    WeeklyPlanChoice.ACCEPT,
                    WeeklyPlanChoice.CHANGE_DUE_DATE
                )

                Pair(false, false) -> listOf(
                    WeeklyPlanChoice.ACCEPT,
                    WeeklyPlanChoice.CHANGE_DUE_DATE
                )

                Pair(true, true) -> listOf(
                    WeeklyPlanChoice.THIS_WEEK,
                    WeeklyPlanChoice.NEXT_WEEK,
                    WeeklyPlanChoice.UNSCHEDULED
                )

                else -> listOf(
                    WeeklyPlanChoice.THIS_WEEK,
                    WeeklyPlanChoice.NEXT_WEEK,
                    WeeklyPlanChoice.UNSCHEDULED
                )
            }
            copy(execution = executionCardCell, items = items)
        }
    }

    private fun sendRefresh() {
        setState { copy(showDialog = false) }
        viewModelScope.launch {
            eventChannel.emit(PickResult.Dismissed)
        }
    }

    private fun scheduleNextWeek() {
        viewModelScope.launch {
            // This uses next Friday's epoch plus hour 18, and otherwise matches scheduleThisWeek.
            val due = TimeUtils.getNextFridayEpoch() + TimeUtils.atHourOfDay(18)
            eventChannel.emit(
                PickResult.Picked(
                    execution
                        .copy(to = due)
                )
            )
        }
        sendRefresh()
    }

    override fun createInitialState(): PickerState {
        // State starts empty until setExecution fills in the card and the choices.
        return PickerState.empty()
    }
}
