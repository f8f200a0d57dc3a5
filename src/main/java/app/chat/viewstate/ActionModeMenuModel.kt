/*
 * Flags for which action-mode buttons are shown; all default hidden.
 */
package app.chat.viewstate

data class ActionModeMenuModel(
    val showEditButton: Boolean = false,
    val showForwardButton: Boolean = false,
    val showReplyButton: Boolean = false,
    val showDeleteButton: Boolean = false
)
