/*
 * Holds the immutable state of the group-creation screen. empty() supplies the starting values: a
 * blank title and description, no avatar, and a disabled create button.
 */
package app.group2

import app.model.member.GroupMemberItemLite
import app.mvi.UiState

data class State(
    val avatarUrl: String?,
    val groupTitle: String,
    val groupDescription: String,
    val createButtonEnable: Boolean,
    val descriptionDeleteButtonVisibility: Boolean,
    val loading: Boolean,
    val membersCount: Int,
    val members: List<GroupMemberItemLite> = emptyList()
) : UiState {

    companion object {
        /**
         * members keeps its default empty list, so it agrees with membersCount of 0.
         */
        fun empty() = State(
            avatarUrl = null,
            groupTitle = "",
            groupDescription = "",
            descriptionDeleteButtonVisibility = false,
            createButtonEnable = false,
            loading = false,
            membersCount = 0
        )
    }
}
