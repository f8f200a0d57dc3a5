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
 * blockSubtasks pairs completed with total, e.g. 2 of 5 subtasks done gives (2, 5). An empty list
 * gives (0, 0), and null subtasks give null. Any non-null task makes the type TASK.
 */
fun CardWithRelationsLite.toUiModel(
    blockType: ChipColor,
    selectedUserID: Long? = null,
    isActive: Boolean = false
) = TaskItem(
    id = card.id,
    title = card.title,
    description = card.description,
    creator = taskWithRelation?.users?.firstOrNull()?.mapToUi(),
    estimate = taskWithRelation?.task?.estimate,
    isLiked = card.isLiked,
    previewURL = previewUrl,
    cardTitle = cardTitle,
    isOpened = card.isUnread,
    dueDate = task?.dueDate,
    taskStatus = taskStatus,
    isBlocked = task?.isBlocked ?: false,
    type = if (task != null) CardType.TASK else CardType.DISCUSSION,
    isBlockSelected = subtasks?.filterBlockSubtasks(blockType, selectedUserID, isActive),
    blockSubtasks = subtasks?.let { subStatic ->
        subStatic.count { it.subtask.status == SubtaskStatus.COMPLETED } to subStatic.size
    },
    countSelectedBlocks = subtasks?.countBlockSubtasks(blockType, selectedUserID),
    repeats = repeats
)
