/*
 * Closed set of ViewEvent cases: dismiss, choose a group by id, choose a group type by tag, and
 * clear.
 */
package app.groups2

import app.mvi.ViewEvent
import com.obvolia.android.models.db.GroupModel

sealed class GroupSelectionEvent : ViewEvent {
    object Dismiss : GroupSelectionEvent()
    data class GroupSelection(
        val groupId: Long,
    ) : GroupSelectionEvent()
    data class GroupTypeSelection(
        val tag: GroupModel.Tag,
    ) : GroupSelectionEvent()
    object Clear : GroupSelectionEvent()
}
