/*
 * Holds an immutable UI snapshot for the schedule picker: whether the dialog shows, the execution
 * card, if any, and the weekly plan choices to offer.
 */
package app.ixvirix

import app.mvi.UiState
import app.weekly.WeeklyPlanChoice
import cell.ExecutionCardCell

/**
 *
 * Properties for picking a schedule for an execution.
 *
 */
data class State(val showDialog: Boolean, val execution: ExecutionCardCell?, val items: List<WeeklyPlanChoice>) : UiState {

    companion object {

        fun empty(): State {
            return State(
                showDialog = true,
                execution = null,
                items = emptyList()
            )
        }
    }
}
