/*
 * Keeps an in-memory selection of people for creating a group or inviting to one, and merges the
 * organization's users, that selection and a search text into the candidate list shown to the
 * user. The candidate source takes a single snapshot through take(1), while selection and search
 * changes keep recomputing the list. toggleUser changes the shared selectedUsers set and pushes
 * that same set instance through a relay. observeCandidates and observeSelectedUsers replay the
 * current set before any later changes.
 */
package app.invite

import app.data.AppRepository
import app.group5.GroupRepository
import app.groupmember.GroupMemberItem
import app.settings.OrganizationStore
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.FullProfile
import io.reactivex.Observable
import io.reactivex.Single
import com.jakewharton.rxrelay2.PublishRelay

open class InviteManager(
    private val userRepository: AppRepository,
    private val groupRepository: GroupRepository,
    private val organizationStore: OrganizationStore
) : GroupInviteInteractor {

    /**
     * The current user is always shown as ADMIN, with an empty job title.
     */
    private fun UserModel.toSelfItem(): GroupMemberItem =
        GroupMemberItem(
            id = id,
            fullName = fullName,
            thumbNailText = thumbnailText,
            role = GroupMember.Role.ADMIN,
            avatar = avatar,
            phone = phone,
            email = email,
            jobTitle = "",
        )

    /**
     * No role is passed, so the item uses GroupMemberItem's default. The job title is looked up
     * for the organization id current at conversion time.
     */
    private fun FullProfile.toListItem(): GroupMemberItem =
        GroupMemberItem(
            id = userModel.id,
            fullName = userModel.fullName,
            thumbNailText = userModel.thumbnailText,
            avatar = userModel.avatar,
            phone = userModel.phone,
            email = userModel.email,
            jobTitle = getJobTitle(organizationStore.getOrgId()),
        )

    /**
     * The same mutable set is emitted by the relay and returned by getSelectedUsers, so holders of
     * it see later toggles.
     */
    private val selectedUsers = HashSet<GroupMemberItem>()
    /**
     * PublishRelay does not replay values, so readers add startWith(selectedUsers) to get the
     * current state.
     */
    private val selectedUsersSubject = PublishRelay.create<Set<GroupMemberItem>>()
    private val searchSubject = PublishRelay.create<String>()

    /**
     * Emits nothing, so open subscribers see the cleared set only after the next toggle or when
     * they subscribe again.
     */
    override fun clearSelection() {
        selectedUsers.clear()
    }

    override fun getSelfItem(): GroupMemberItem = userRepository.getCurrentUser().toSelfItem()

    private fun getOrganizationUsersByType(
        type: GroupInviteInteractor.Mode,
        groupId: Long?
    ): Observable<List<GroupMemberItem>> {
        // take(1) turns each branch into a single snapshot of users.
        return when (type) {
            GroupInviteInteractor.Mode.GROUP_CREATE -> {
                // The current user is read once, when this method is called, and that user is
                // filtered out of the candidates.
                val currentUser = userRepository.getCurrentUser()
                userRepository.observeOrganizationUsers(organizationStore.getOrgId())
                    .map { users -> users.filter { it.userModel.id != currentUser.id } }
                    .map { users -> users.map { it.toListItem() } }
            }

            GroupInviteInteractor.Mode.GROUP_INVITE -> {
                // GROUP_INVITE needs a group id, and a null one throws IllegalArgumentException
                // when observeCandidates is called.
                val id = requireNotNull(groupId)
                val groupMembers = groupRepository.observeNonGuestMembers(id)

                val organizationUsers: Observable<List<FullProfile>> =
                    userRepository.observeOrganizationUsers(
                        organizationStore.getOrgId()
                    )

                Observable.combineLatest(
                    groupMembers,
                    organizationUsers
                ) { groupMembersList, users ->
                    val membersIds = groupMembersList.map { it.userId }.toSet()

                    users
                        .filter { user ->
                            !membersIds.contains(user.userModel.id)
                        }
                        .map { it.toListItem() }
                }
            }
        }.take(1)
    }

    override fun toggleUser(user: GroupMemberItem) {
        // Stored items always carry selected = true, like the selected items observeCandidates
        // emits, so toggling one of those finds its stored copy.
        val changed = if (user.selected) {
            selectedUsers.remove(user)
        } else {
            selectedUsers.add(user.copy(selected = true))
        }
        // Adding an item that is already stored, or removing one that is absent, returns false and
        // emits nothing.
        if (changed) {
            selectedUsersSubject.accept(selectedUsers)
        }
    }

    override fun getSelectedUsers(): Set<GroupMemberItem> {
        return selectedUsers
    }

    override fun search(text: String) {
        searchSubject.accept(text)
    }

    override fun inviteUsers(
        groupId: Long,
        users: List<GroupMemberItem>,
        role: String
    ): Single<List<GroupMemberItem>> {
        // Emits the same list of users that was passed in, once the invite call completes.
        return groupRepository
            .inviteMembers(groupId, users.map { it.id }, role)
            .toSingleDefault(users)
    }

    override fun observeCandidates(
        type: GroupInviteInteractor.Mode,
        groupId: Long?
    ): Observable<List<GroupMemberItem>> {
        val candidates = getOrganizationUsersByType(type, groupId)
        // The start values let combineLatest emit before the first toggle or search.
        val selected = selectedUsersSubject.startWith(selectedUsers)
        val search = searchSubject.startWith("")

        return Observable.combineLatest(
            candidates,
            selected,
            search
        ) { candidateList, selectedItems, query ->

            val selectedIds = selectedItems.map { it.id }.toSet()
            candidateList
                .map {
                    // The selected flag is set again from ids on every emission. With selected ids
                    // {5} and candidates 4 and 5, only 5 is marked selected.
                    it.copy(selected = it.id in selectedIds)
                }
                .filter { it.matchesText(query) }
        }
    }

    /**
     * New subscribers get the current set first, then every set emitted by toggleUser.
     */
    override fun observeSelectedUsers(): Observable<Set<GroupMemberItem>> {
        return selectedUsersSubject.startWith(selectedUsers)
    }
}
