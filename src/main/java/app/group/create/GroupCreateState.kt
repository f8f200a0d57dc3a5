/*
 * Holds the screen state: the tag choices shown and the chosen tag, if any.
 */
package app.group.create

import app.mvi.UiState as ViewState
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

data class GroupCreateState(
    val items: List<GroupTagType> = emptyList(),
    val selected: GroupTagType? = null
) : ViewState {
    override fun toString(): String = "State(items=$items, selected=$selected)"

    companion object Defaults {
        /**
         * Offers department, process and chat in that order; selected keeps its null default, so
         * no tag starts chosen.
         */
        fun createDefault() = GroupCreateState(
            listOf(
                GroupTagType.DEPARTMENT,
                GroupTagType.PROCESS,
                GroupTagType.CHAT
            )
        )
    }
}
