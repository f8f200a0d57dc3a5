/*
 * Describes one task card: its id and text, people, dates, status flags, card type, subtasks with
 * their progress, repeats and remarks. It has value equality over all eighteen constructor fields.
 * Several fields are private, so outside code reaches them only through toString, equals and
 * hashCode. Only remarks is a var, and it takes part in equals and hashCode. Reassigning it
 * therefore changes both, which matters for any instance already stored in a hash-based set or
 * used as a map key.
 */
package app.plan

import app.avatar.BaseAvatar
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.TaskStatus

/**
 * Модель задачи.
 */
class TaskItem(
    val id: Long,
    val title: String,
    private val description: String?,
    val assignee: BaseAvatar? = null,
    private val isLiked: Boolean,
    val previewUrl: String? = null, // ссылка на изображение для отображения превью
    val taskHolder: String? = null,
    private val isUnread: Boolean = true,
    val dueDate: Long? = null,
    private val timeEstimate: Long? = null,
    val taskStatus: TaskStatus = TaskStatus.TODO,
    val isTaskBlocked: Boolean = false,
    private val cardType: CardType = CardType.TASK,
    val subtasks: List<Subtask>? = null,
    val subtasksProgress: Pair<Int, Int>? = null,
    val remainingSubtasksCount: Int? = null,
    val repeats: List<Any>? = null,
    var remarks: List<app.models.CardRemark> = emptyList(),
) {

    /**
     * Prints all eighteen fields in declaration order; isTaskBlocked appears under the label
     * taskBlocked.
     */
    override fun toString(): String {
        return "TaskItemREFACH(id=$id, title=$title, description=$description, assignee=$assignee, isLiked=$isLiked, previewUrl=$previewUrl, taskHolder=$taskHolder, isUnread=$isUnread, dueDate=$dueDate, timeEstimate=$timeEstimate, taskStatus=$taskStatus, taskBlocked=$isTaskBlocked, cardType=$cardType, subtasks=$subtasks, subtasksProgress=$subtasksProgress, remainingSubtasksCount=$remainingSubtasksCount, repeats=$repeats, remarks=$remarks)"
    }

    /**
     * subtasks, repeats and remarks are compared as lists by content, and subtasksProgress as a
     * Pair by both of its parts, so two cards built separately from equal data are equal. repeats
     * holds Any, so the equals of each of its elements decides for that list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (assignee != other.assignee) return false
        if (isLiked != other.isLiked) return false
        if (previewUrl != other.previewUrl) return false
        if (taskHolder != other.taskHolder) return false
        if (isUnread != other.isUnread) return false
        if (dueDate != other.dueDate) return false
        if (timeEstimate != other.timeEstimate) return false
        if (taskStatus != other.taskStatus) return false
        if (isTaskBlocked != other.isTaskBlocked) return false
        if (cardType != other.cardType) return false
        if (subtasks != other.subtasks) return false
        if (subtasksProgress != other.subtasksProgress) return false
        if (remainingSubtasksCount != other.remainingSubtasksCount) return false
        if (repeats != other.repeats) return false
        if (remarks != other.remarks) return false
        return true
    }

    /**
     * Follows the same field order as equals with the 31-multiplier scheme, and a nullable field
     * adds 0 when it is null. For example, a null subtasks adds 0 while an empty list adds 1, and
     * equals also treats null and empty as different.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (assignee?.hashCode() ?: 0)
        result = 31 * result + isLiked.hashCode()
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        result = 31 * result + (taskHolder?.hashCode() ?: 0)
        result = 31 * result + isUnread.hashCode()
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (timeEstimate?.hashCode() ?: 0)
        result = 31 * result + taskStatus.hashCode()
        result = 31 * result + isTaskBlocked.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (subtasks?.hashCode() ?: 0)
        result = 31 * result + (subtasksProgress?.hashCode() ?: 0)
        result = 31 * result + (remainingSubtasksCount?.hashCode() ?: 0)
        result = 31 * result + (repeats?.hashCode() ?: 0)
        result = 31 * result + remarks.hashCode()
        return result
    }

}
