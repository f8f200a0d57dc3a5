/*
 * Builds the TaskItem model for a card with its relations. Most fields are copied from the card or
 * from its task relation. Subtasks go through the block helpers, which take the block type, the
 * selected user and the active flag.
 */
package app.mapper

import app.cards.myplan.countBlockSubtasks
import app.cards.myplan.filterBlockSubtasks
import app.color.ChipColor
import app.injection4.cardTitle
import app.plan.TaskItem
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.mapToUi
import com.obvolia.android.models.domain.CardWithRelationsLite

/**
 * The assignee is the first user of the task relation. cardType is TASK when getTask() is
 * non-null, otherwise DISCUSSION. isTaskBlocked falls back to false when there is no task.
 * subtasksProgress pairs the COMPLETED count with the total: 3 of 5 done gives 3 to 5. It stays
 * null when subtasks is null, as do the filtered subtasks and the remaining count.
 */
fun CardWithRelationsLite.toUiModel(
    blockType: ChipColor,
    selectedUserID: Long? = null,
    isActive: Boolean = false
) = TaskItem(
    id = card.id,
    title = card.title,
    description = card.description,
    assignee = taskWithRelation?.users?.firstOrNull()?.mapToUi(),
    timeEstimate = taskWithRelation?.task?.estimate,
    isLiked = card.isLiked,
    previewUrl = previewUrl,
    taskHolder = cardTitle(),
    isUnread = card.isUnread,
    dueDate = getTask()?.dueDate,
    taskStatus = getTaskStatus(),
    isTaskBlocked = getTask()?.isBlocked ?: false,
    cardType = if (getTask() != null) CardType.TASK else CardType.DISCUSSION,
    subtasks = subtasks?.filterBlockSubtasks(blockType, selectedUserID, isActive),
    subtasksProgress = subtasks?.let { subStatic ->
        subStatic.count { it.subtask.status == SubtaskStatus.COMPLETED } to subStatic.size
    },
    remainingSubtasksCount = subtasks?.countBlockSubtasks(blockType, selectedUserID),
    repeats = repeats
)
