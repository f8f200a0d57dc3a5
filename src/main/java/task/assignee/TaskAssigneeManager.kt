/*
 * Keeps a mutable set of selected assignees and publishes it on assigneeSubject whenever
 * toggleAssignee, addAssignee or the first profile load in observeProfiles changes it.
 * observeProfiles seeds that selection from the task's first profile, then combines organization
 * profiles, the selection stream and the search text into a filtered, sorted member list.
 * observeTasks writes the selected members' group ids to the task, choosing setTaskMembers or
 * setTaskLabels from the countTasks result. Every emission passes the same set instance, not a
 * snapshot.
 */
@file:Suppress("UNCHECKED_CAST")

package task.assignee

import com.obvolia.android.models.domain.FullProfile
import app.cards.model.BaseGroupMember
import app.cards.model.CardUserMember
import app.data.AppRepository
import app.extensions.doOnceOnNext
import app.extensions.emptyToNull
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import app.tasks.TaskApi
import io.reactivex.functions.Function3
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.obvolia.android.models.db.TaskModel
import com.jakewharton.rxrelay2.PublishRelay

class TaskAssigneeManager(
    private val userRepository: AppRepository,
    private val taskRepository: TaskApi,
    private val organizationStore: OrganizationStore,
    currentUserStore: UserSettingsStore
) : AssigneeInteractor {

    /**
     * Keeps no replay, so observeProfiles prepends the current selection with startWith to give
     * each new subscriber a starting value.
     */
    private val assigneeSubject = PublishRelay.create<Set<BaseGroupMember>>()
    /**
     * Search queries; observeProfiles starts this with an empty string so the list can emit before
     * any text is entered.
     */
    private val searchTextSubject = PublishRelay.create<String>()

    // Currently selected assignees
    private val selectedAssignees: MutableSet<BaseGroupMember> = HashSet()

    // Id of the current user, read once on creation
    private val currentUserId: Long = currentUserStore.getUser().id

    override fun updateSearchText(text: String) {
        searchTextSubject.accept(text)
    }

    /**
     * A non-empty countTasks result goes to loadAssigneeTasks and setTaskMembers; an empty one
     * sends the same group ids to setTaskLabels. Either way the selection is read when countTasks
     * emits, not when this is called.
     */
    override fun observeTasks(taskId: Long): Completable {
        val countObs = taskRepository.countTasks(taskId) as Single<List<TaskModel>>
        return countObs.flatMapCompletable { assigned ->
            if (assigned.isNotEmpty()) {
                loadAssigneeTasks(taskId)
            } else {
                // With no selection, an empty list of ids is sent.
                val groups = selectedAssignees
                    .toList()
                    .map(BaseGroupMember::groupId)
                val setObs: Completable = taskRepository
                    .setTaskLabels(
                       taskId,
                        groups.map { it.toString() }
                    )
                setObs
            }
        }
    }


    /**
     * Each selected member's groupId becomes a string in set iteration order; for example,
     * groupIds 4 and 9 are sent as "4" and "9".
     */
    private fun loadAssigneeTasks(taskId: Long): Completable {
        val groups = selectedAssignees
            .toList()
            .map(BaseGroupMember::groupId)
        val assigned = taskRepository.setTaskMembers(taskId, groups.map { it.toString() })
        return assigned
    }

    override fun observeAssignees(): Observable<Set<BaseGroupMember>> =
        assigneeSubject

    /**
     * Nothing is emitted here; subscribers see the change only on the next publish, though they
     * hold this same set instance.
     */
    override fun clearAssignees() {
        selectedAssignees.clear()
    }

    /**
     * Only CardUserMember is handled. Selecting one replaces the whole selection with a selected
     * copy, so this path keeps at most one member chosen; deselecting removes it.
     */
    override fun toggleAssignee(assignee: BaseGroupMember) {
        if (assignee !is CardUserMember) return
        if (assignee.isSelected) {
            // Removal uses equality against the stored copy, which has isSelected = true; if
            // nothing matched, nothing is emitted.
            if (!selectedAssignees.remove(assignee)) return
        } else {
            selectedAssignees.clear()
            selectedAssignees.add(assignee.copy(isSelected = true))
        }
        assigneeSubject.accept(selectedAssignees)
    }

    /**
     * take(1) keeps only the first observeTask emission; its first profile is added as a selected
     * member and published only if the set changed, then the result switches to the combined
     * stream.
     */
    override fun observeProfiles(taskId: Long): Observable<List<CardUserMember>> = (taskRepository
        .observeTask(taskId) as Observable<List<FullProfile>>)
        .doOnceOnNext { tasks ->
            tasks
                .map { task ->
                    CardUserMember(
                        userId = task.userModel.id,
                        title = task.userModel.fullName,
                        avatar = task.userModel.avatar?.cropped,
                        jobTitle = task.getJobTitle(organizationStore.orgId),
                        isSelected = true
                    )
                }.firstOrNull()?.let { user ->
                    if (selectedAssignees.add(user)) {
                        assigneeSubject.accept(selectedAssignees)
                    }
                }
        }
        .take(1L).flatMap {
            // Recomputes on any change to profiles, selection or query; the startWith values let
            // it emit once the profile list arrives.
            Observable.combineLatest(
                userRepository.observeActiveOrganizationProfiles(organizationStore.orgId, true) as Observable<List<FullProfile>>,
                assigneeSubject
                    .startWith(this.selectedAssignees),
                searchTextSubject.startWith(""),
                Function3 { profiles, selected, query ->
                    val selectedIds: Set<Long> =
                        selected.map(BaseGroupMember::id).toSet()
                    // Keeps only profiles whose first and last names both stay non-null after
                    // emptyToNull.
                    val filteredProfiles: MutableList<FullProfile> = ArrayList()
                    for (fullProfile in profiles) {
                        val first = fullProfile.userModel.firstName
                        val last = fullProfile.userModel.lastName
                        val firstTrim = first?.let { it.emptyToNull() }
                        val lastTrim = last?.let { it.emptyToNull() }
                        val isValid = firstTrim != null && lastTrim != null
                        if (isValid) {
                            filteredProfiles.add(fullProfile)
                        }
                    }
                    // isSelected comes from whether the profile's user id is among the selected
                    // members' ids, not from the flags stored in the set.
                    val membersList: MutableList<CardUserMember> = ArrayList(filteredProfiles.size)
                    for (fp in filteredProfiles) {
                        membersList.add(
                            CardUserMember(
                                userId = fp.userModel.id,
                                title = fp.userModel.fullName,
                                avatar = fp.userModel.avatar?.cropped,
                                isSelected = fp.userModel.id in selectedIds,
                                jobTitle = fp.getJobTitle(organizationStore.orgId)
                            )
                        )
                    }
                    // sortedBy on a boolean is stable and puts false first, so the current user
                    // moves to the end and everyone else keeps their order: [me, A, B] becomes [A,
                    // B, me].
                    val filteredMembers: MutableList<CardUserMember> = ArrayList()
                    for (m in membersList) {
                        if (m.matchesFilter(query)) {
                            filteredMembers.add(m)
                        }
                    }
                    // The current user is placed last
                    filteredMembers.sortedBy { it.id == currentUserId }
                }
            )
        }

    /**
     * Unlike toggleAssignee, keeps existing selections and emits even when an equal copy was
     * already present.
     */
    override fun addAssignee(assignee: BaseGroupMember) {
        if (assignee !is CardUserMember) return
        selectedAssignees.add(assignee.copy(isSelected = true))
        assigneeSubject.accept(selectedAssignees)
    }
}
