/*
 * Immutable UI state for a group screen. A BaseViewModel subclass holds it and replaces it with
 * new values through its setState or reduceState reducers.
 */
package app.di3

import app.mvi.UiState
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

/**
 * The internal constructor lets only code in this module build a state directly.
 */
data class GroupCreateState internal constructor(
    val role: GroupMember.Role,
    val groupId: Long,
    val groupTitle: String,
    val groupDescription: String?,
    val avatarUrl: String?,
    val groupType: GroupTagType,
    val chatUnreadCount: Int,
    val membersCount: Int,
    val guestsCount: Int,
    val isEnabled: Boolean
) : UiState {
    companion object {
        /**
         * Starting state: not a member, id 0, no avatar, DEPARTMENT type, zero counters, enabled.
         */
        fun initial() =
            GroupCreateState(
                role = GroupMember.Role.NOT_MEMBER,
                groupId = 0L,
                groupTitle = " ",
                groupDescription = "",
                avatarUrl = null,
                groupType = GroupTagType.DEPARTMENT,
                chatUnreadCount = 0,
                membersCount = 0,
                guestsCount = 0,
                isEnabled = true
            )
    }
}
