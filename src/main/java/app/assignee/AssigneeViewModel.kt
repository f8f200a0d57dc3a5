/*
 * Drives the assignee, execution-period and time-estimate parts of a card detail screen. Each
 * Event opens a bottom sheet through the ModalSheetController. Each sheet's callback does two
 * things: it emits an ICardDetailView.Action on effects, and it rewrites the matching cell in
 * State. Nothing is emitted or changed until the user picks a value in a sheet.
 */
package app.assignee

import androidx.lifecycle.viewModelScope
import app.avatar.BaseAvatar
import app.cards.model.CardUserMember
import app.execution.Execution
import app.mvi.BaseViewModel
import app.navigation2.ModalSheetController
import app.ui.dates.GalleRio
import cell.AssigneeCardCell
import cell.ExecutionCardCell
import com.obvolia.android.ui.card.detail.ICardDetailView
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ui.dialog.DurationPickerDialogFragment

class AssigneeViewModel(
    private val bottomSheetRouter: ModalSheetController,
) : BaseViewModel<State, Event, UiEffect>() {

    /**
     * With no replay or buffer, an action emitted while nothing collects effects is dropped, so
     * the screen must collect before any sheet returns a pick.
     */
    private val mutableEffects = MutableSharedFlow<ICardDetailView.Action>()
    val effects: SharedFlow<ICardDetailView.Action> = mutableEffects

    override fun createInitialState(): State {
        return State.initial()
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.ShowAssigneeSelector -> openAssigneeSelector()
            Event.ShowDatePicker -> showDatePicker()
            Event.ChangeExecution -> changeExecution()
        }
    }

    private fun openAssigneeSelector() {
        // A null pick still builds a cell, with avatar id 0 and an empty title, instead of
        // clearing the assignee.
        val dialog = SubTaskSelectAssigneeFragment2.newInstance(null) { assignee ->
            viewModelScope.launch {
                // The emit is launched and not awaited, so the state update below can apply before
                // collectors see the action.
                mutableEffects.emit(ICardDetailView.Action.NewAssignee(assignee as CardUserMember?))
            }
            setState {
                // The current estimate is kept whenever an assignee is picked.
                copy(assignee = AssigneeCardCell(BaseAvatar(assignee?.id ?: 0, assignee?.title ?: "", assignee?.avatar), state.value.assignee?.timeEstimation))
            }
        }
        bottomSheetRouter.showSheet(dialog)
    }

    private fun changeExecution() {
        // The picker is seeded with the current from and to, both null before any pick, and the
        // resulting cell is always marked not overdue.
        bottomSheetRouter.showSheet(
            GalleRio.newInstance(
                execution = Execution(
                    state.value.execution?.from,
                    state.value.execution?.to,
                    false,
                ),
                pickListener = { execution ->
                    viewModelScope.launch {
                        mutableEffects.emit(ICardDetailView.Action.NewExecution(execution))
                    }
                    setState {
                        copy(
                            execution = ExecutionCardCell(
                                from = execution.from,
                                to = execution.to,
                                isOverdue = false,
                            )
                        )
                    }
                },
            ),
        )
    }

    private fun showDatePicker() {
        // The picker starts from 0 seconds rather than from the current estimate, and its result
        // goes to selectTaskEstimateTime.
        bottomSheetRouter.showSheet(
            DurationPickerDialogFragment.create(this::selectTaskEstimateTime, 0L),
        )
    }

    /**
     * Keeps the current assignee and replaces only the estimate; with no assignee cell yet, a pick
     * of 3600 gives AssigneeCardCell(null, 3600).
     */
    private fun selectTaskEstimateTime(durationSec: Long?) {
        viewModelScope.launch {
            mutableEffects.emit(ICardDetailView.Action.NewEstimateTime(durationSec))
        }
        setState {
            copy(
                assignee = AssigneeCardCell(
                    assignee = state.value.assignee?.assignee,
                    timeEstimation = durationSec,
                ),
            )
        }
    }

}
