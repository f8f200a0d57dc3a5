package task.assignee

import app.cards.model.BaseGroupMember
import app.cards.model.CardUserMember
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Choosing a task's assignee: the members to pick from, filtered by the search text, and the
 * selection, saved to the task. TaskAssigneeManager implements it.
 */
interface AssigneeInteractor {

    fun updateSearchText(text: String)

    /** Saves the selection as the task's assignee. */
    fun observeTasks(taskId: Long): Completable

    fun observeAssignees(): Observable<Set<BaseGroupMember>>

    fun clearAssignees()

    fun toggleAssignee(assignee: BaseGroupMember)

    /** The task's members with the selection marked, filtered by the search text. */
    fun observeProfiles(taskId: Long): Observable<List<CardUserMember>>

    fun addAssignee(assignee: BaseGroupMember)
}
