/*
 * Immutable screen state holding the group items to show; the initial state holds an empty list.
 */
package app.search3

import app.group4.GroupItemLite
import app.mvi.UiState

data class GroupListState(val groups: List<GroupItemLite> = emptyList()) : UiState {

    override fun toString(): String = "State(groups=$groups)"

    companion object {
        fun createInitialState() = GroupListState()
    }
}
