/*
 * Shows a user's groups of one selected tag, split into three lists, and handles the screen's
 * navigation events. Choosing a tag records it in state, then starts a collection of the
 * repository's group stream, cancelling any earlier one. Each emitted list is filtered by tag and
 * by whether it has an active non-guest member, then split by the current id's membership into
 * responsible, watcher and other groups. Small reducer objects apply each change to the state
 * through copy, so only the named fields change.
 */
package app.groups2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.asFlow
import app.data.AppRepository
import app.group4.GroupItemMapper
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.domain.GroupWithMembers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.Observable

class GroupListViewModel(
    private val interactor: ProfileRepository,
    private val userRepository: AppRepository,
    private val router: AppRouter,
) : BaseViewModel<GroupSelectionState, ViewEvent, Nothing>() {

    /**
     * Holds the running collection for the last chosen tag, so that switching tags can cancel it
     * before a new one starts.
     */
    private var loadJob: Job? = null

    init {
        // Starts with the TEAM tag, so the first state already has groups loading without any
        // event.
        loadGroups(GroupModel.Tag.TEAM)
    }

    override fun handleEvent(event: ViewEvent) {
        // Any event passed in must be a GroupSelectionEvent, or the cast throws
        // ClassCastException.
        handleEvent(event as GroupSelectionEvent)
    }

    fun handleEvent(event: GroupSelectionEvent) {
        when (event) {
            is GroupSelectionEvent.GroupTypeSelection -> {
                loadGroups(event.tag)
            }

            is GroupSelectionEvent.GroupSelection -> {
                openGroupSpace(event.groupId)
            }

            GroupSelectionEvent.Clear -> {
                openGroupCreate()
            }

            GroupSelectionEvent.Dismiss -> {
                goBack()
            }
        }
    }

    override fun createInitialState(): GroupSelectionState {
        return GroupSelectionState.initialState()
    }

    private fun buildGroupState(list: List<GroupWithMembers>, tag: GroupModel.Tag) {
        val currentId = userRepository.getActiveOrganizationId()
        // Example: for groups A, B and C of the tag, if the current id is ACTIVE in A, a GUEST in
        // B, and both a GUEST and DELETED in C, then responsible is {A}.
        val responsible = list.tagOnly(tag).activeOnly().responsible(currentId).toSet()
        // Removing responsible first keeps each group in only one list; here others is B and C.
        val others = list.tagOnly(tag).activeOnly() - responsible
        val watchers = others.watchers(currentId)
        // A guest entry that also has a DELETED entry for the same id drops the group from
        // watchers, so only B stays.
        val activeWatchers =
            watchers.filter { it.groupMembers.none { gm -> gm.userId == currentId && gm.status == GroupMember.Status.DELETED } }
                .toSet()
        // C goes to the other list, after the watchers that were kept.
        val other = others - activeWatchers
        reduceState(
            GroupsStateReducer(
                responsible,
                activeWatchers,
                other
            )
        )
    }


    private fun List<GroupWithMembers>.tagOnly(tag: GroupModel.Tag): List<GroupWithMembers> {
        return filter { it.groupModel.tag == tag }
    }

    private fun List<GroupWithMembers>.activeOnly(): List<GroupWithMembers> {
        // A group with no member that is both ACTIVE and not a GUEST is left out of all three
        // lists.
        return filter { group ->
            group.groupMembers.any { member ->
                member.role != GroupMember.Role.GUEST
                    && member.status == GroupMember.Status.ACTIVE
            }
        }
    }

    private fun List<GroupWithMembers>.responsible(currentProfile: Long): List<GroupWithMembers> {
        return filter { group ->
            group.groupMembers.any { member ->
                member.userId == currentProfile &&
                (member.status == GroupMember.Status.ACTIVE || member.status == GroupMember.Status.MODERATION)
            }
        }
    }

    private fun List<GroupWithMembers>.watchers(currentProfile: Long): List<GroupWithMembers> {
        return filter { group ->
            group.groupMembers.any { member ->
                member.userId == currentProfile &&
                    member.role == GroupMember.Role.GUEST
            }
        }
    }

    private fun loadGroups(tag: GroupModel.Tag) {
        // The tag is put into state before loading, so the selection shows before any data
        // arrives.
        reduceState(TagStateReducer(tag))

        // Cancelling first stops an earlier collection from later writing lists built for the
        // previous tag.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            (interactor.getFavoriteProfiles() as Observable<List<GroupWithMembers>>)
                .asFlow()
                .collect { list ->
                    buildGroupState(list, tag)
                }
        }
    }

    private fun goBack() {
        router.back()
    }

    private fun openGroupSpace(groupId: Long) {
        router.navigate("GROUP_SPACE_ACTIVITY", groupId)
    }

    private fun openGroupCreate() {
        router.navigate("GROUP_CREATE_ACTIVITY", true)
    }

    private class GroupsStateReducer(
        val responsible: Set<GroupWithMembers>,
        val watchers: Set<GroupWithMembers>,
        val others: List<GroupWithMembers>
    ) : (GroupSelectionState) -> GroupSelectionState {
        /**
         * Each group is mapped to a list item, keeping the order of the sets and list it was
         * given.
         */
        override fun invoke(state: GroupSelectionState): GroupSelectionState {

            return state.copy(
                responsibleGroups = responsible.map { GroupItemMapper.toGroupItem(it) },
                watcherGroups = watchers.map { GroupItemMapper.toGroupItem(it) },
                otherGroups = others.map { GroupItemMapper.toGroupItem(it) }
            )
        }

    }

    private class TagStateReducer(
        val tag: GroupModel.Tag
    ) : (GroupSelectionState) -> GroupSelectionState {
        override fun invoke(state: GroupSelectionState): GroupSelectionState {
            return state.copy(
                selectedType = tag
            )
        }
    }

}
