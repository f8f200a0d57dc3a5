/*
 * Screen state holding the assignee-with-estimate cell and the execution-period cell, both null
 * until a sheet returns a pick.
 */
package app.assignee

import app.mvi.UiState
import cell.AssigneeCardCell
import cell.ExecutionCardCell

data class State(
    val assignee: AssigneeCardCell?,
    val execution: ExecutionCardCell?,
) : UiState {
    companion object {
        fun initial(): State =
            State(assignee = null, execution = null)
    }
}
