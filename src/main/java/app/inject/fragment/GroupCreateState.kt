/*
 * Screen state whose initial list holds every GroupTagType constant, in declaration order.
 */
package app.inject.fragment

import app.mvi.UiState
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

data class State(val items: List<GroupTagType>) : UiState {

    companion object {
        fun initialState() = State(GroupTagType.values().toList())
    }
}
