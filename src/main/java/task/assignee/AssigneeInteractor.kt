package task.assignee

import app.cards.model.BaseGroupMember
import app.cards.model.CardUserMember
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The assignee picker of a task or subtask: the picked members, the members to pick from, and
 * saving the pick. TaskAssigneeManager implements it.
 */
interface AssigneeInteractor {

    /** Filters the members to pick from by this text. */
    fun updateSearchText(text: String)

    /** Saves the picked assignees on the task. */
    fun observeTasks(taskId: Long): Completable

    /** The picked assignees, on every change. */
    fun observeAssignees(): Observable<Set<BaseGroupMember>>

    /** Drops the picked assignees. */
    fun clearAssignees()

    /** Picks an unpicked member in place of the others, or unpicks a picked one. */
    fun toggleAssignee(assignee: BaseGroupMember)

    /** The organisation's members to pick from, the task's current assignee picked first. */
    fun observeProfiles(taskId: Long): Observable<List<CardUserMember>>

    /** Adds a member to the picked ones. */
    fun addAssignee(assignee: BaseGroupMember)
}
