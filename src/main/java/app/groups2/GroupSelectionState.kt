/*
 * UI state for choosing a group: each group type paired with the Int from getStringResource, the
 * selected type, and groups split into responsible, watcher and other lists.
 */
package app.groups2

import app.mvi.UiState
import app.group4.GroupItemLite
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.getStringResource

data class GroupSelectionState(
    val groupTypes: List<Pair<GroupModel.Tag, Int>> = listOf(),
    val selectedType: GroupModel.Tag,
    val responsibleGroups: List<GroupItemLite> = listOf(),
    val watcherGroups: List<GroupItemLite> = listOf(),
    val otherGroups: List<GroupItemLite> = listOf(),
) : UiState {

    companion object {
        // Every group type paired with its label, with TEAM selected.
        fun initialState(): GroupSelectionState {
            val groupTypes: List<Pair<GroupModel.Tag, Int>> = GroupModel.Tag.entries.map { groupType ->
                groupType to groupType.getStringResource()
            }
            // Only groupTypes and selectedType are set here, so the three group lists start empty.
            return GroupSelectionState(
                groupTypes = groupTypes,
                selectedType = GroupModel.Tag.TEAM,
            )
        }
    }
}
