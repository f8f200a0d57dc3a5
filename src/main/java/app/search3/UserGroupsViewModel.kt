/*
 * Drives a groups list for one user. On creation it subscribes to that user's groups and turns
 * each emission into list items. It keeps only the groups the current user belongs to and
 * publishes the result as the new state. Events from the view become navigation: a selection opens
 * a group's space, and the profile event goes back. With a null user id nothing is observed, so
 * the state stays as the empty initial list.
 */
package app.search3

import androidx.lifecycle.viewModelScope
import app.group4.GroupItemLite
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import chat.ProfileInteractor
import com.obvolia.android.models.domain.GroupWithMembers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class UserGroupsViewModel(
    private val userId: Long?,
    private val userInteractor: ProfileInteractor,
    private val router: AppRouter
) : BaseViewModel<GroupListState, GroupEvent2, Nothing>() {

    init {
        // Converts the Rx stream to a Flow so it can be collected in viewModelScope, which stops
        // the collection when the view model is cleared.
        val groupsFlow = userId?.let { userInteractor.observeUserGroups(it).asFlow() }

        viewModelScope.launch {
            groupsFlow?.collect { groups ->
                setState {
                    // Each emission replaces the whole list rather than merging it with the
                    // previous state.
                    GroupListState(toGroupItems(groups))
                }
            }
        }
    }

    override fun createInitialState(): GroupListState = GroupListState.createInitialState()

    override fun handleEvent(event: GroupEvent2) {
        when (event) {
            is GroupEvent2.GroupSelection -> openGroupSpace(event.groupId)
            is GroupEvent2.ProfileEvent -> openProfile()
        }
    }

    private fun openProfile() {
        router.back()
    }

    // A group id of 0 opens nothing.
    private fun openGroupSpace(id: Long) {
        router.takeIf { id != 0L }?.openScreen("GROUP_SPACE_ACTIVITY", id)
    }

    // Keeps only the groups the current user is a member of.
    private fun toGroupItems(list: List<GroupWithMembers>): List<GroupItemLite> {
        val currentUserId = userInteractor.getCurrentUserId()
        return list.filter { group -> group.groupMembers.map { member -> member.userId }.toSet().contains(currentUserId) }.map {
            GroupItemLite(
                it.groupModel.id,
                it.groupModel.title,
                it.groupModel.userCount,
                it.groupModel.userActiveCount,
                it.groupModel.tag,
                it.groupModel.avatar?.cropped,
            )
        }
    }
}
