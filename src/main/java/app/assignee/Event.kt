/*
 * The three user requests that open the assignee, execution or estimate sheets.
 */
package app.assignee

import app.mvi.ViewEvent

sealed class Event : ViewEvent {
    object ShowAssigneeSelector : Event()
    object ChangeExecution : Event()
    object ShowDatePicker : Event()
}
