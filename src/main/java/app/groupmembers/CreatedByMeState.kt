/*
 * Immutable UI state for the member list: loaded members, their type, and which buttons and
 * dialogs show.
 */
package app.groupmembers

import app.mvi.UiState
import app.model.member.GroupMemberItemLite as Member
import app.model.member.MemberType

/**
 * The delete dialog triple packs visibility, member id and full name into one value.
 */
data class CreatedByMeState(
    val users: List<Member> = listOf(),
    val usersType: MemberType,
    val showInviteGroupButton: Boolean,
    val showLeaveGroupButton: Boolean,
    val showLeaveDialog: Boolean,
    val showDeleteUserDialog: Triple<Boolean, Long?, String?>
) : UiState {
    companion object{
        /**
         * Starting state: no members, MEMBERS type, and every button and dialog hidden.
         */
        fun getEmpty() = CreatedByMeState(
            usersType = MemberType.MEMBERS,
            showInviteGroupButton = false,
            showLeaveGroupButton = false,
            showLeaveDialog = false,
            showDeleteUserDialog = Triple(false, null, null)
        )
    }
}
