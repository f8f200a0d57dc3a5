/*
 * Closed set of screen actions; leaving and member removal each arrive as a request event followed
 * by a separate confirm event.
 */
package app.groupmembers

import app.mvi.ViewEvent

sealed class CreatedByMeEvent : ViewEvent {
    object Refresh : CreatedByMeEvent()
    object Back : CreatedByMeEvent()
    object InviteClicked : CreatedByMeEvent()
    object LeaveGroupClicked : CreatedByMeEvent()
    object ConfirmLeave : CreatedByMeEvent()
    /**
     * Unlike its confirm event, this one also carries the member's full name.
     */
    data class UserDelete(val userId: Long, val fullname: String) : CreatedByMeEvent()
    data class UserDeleteConfirm(val userId: Long) : CreatedByMeEvent()
    object DismissDialog : CreatedByMeEvent()
    data class UserSelection(val userId: Long) : CreatedByMeEvent()
}
