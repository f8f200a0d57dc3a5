/*
 * Describes one subtask with its id, title, optional assignee, status and three optional time
 * values, and gives it value equality over all seven fields. timeEstimate and doneDate are
 * private, so outside code sees them only through equals, hashCode and toString.
 */
package app.plan

import app.avatar.BaseAvatar
import com.obvolia.android.models.db.SubtaskStatus

class Subtask(
    val id: Long,
    val title: String,
    val assignee: BaseAvatar?,
    val status: SubtaskStatus,
    private val timeEstimate: Long? = null,
    val dueDate: Long? = null,
    private val doneDate: Long? = null,
) {
    companion object {

    }

    /**
     * Two subtasks with the same id still differ if any other field differs, a changed status for
     * example, so this is not an identity check by id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subtask) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (assignee != other.assignee) return false
        if (status != other.status) return false
        if (timeEstimate != other.timeEstimate) return false
        if (dueDate != other.dueDate) return false
        if (doneDate != other.doneDate) return false
        return true
    }

    /**
     * A null optional field adds 0 before the next multiply by 31, so unset fields give a fixed
     * contribution and the result stays in line with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (assignee?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (timeEstimate?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (doneDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Subtask(id=$id, title=$title, assignee=$assignee, status=$status, timeEstimate=$timeEstimate, dueDate=$dueDate, doneDate=$doneDate)"
    }
}
