/*
 * Turns a CardWithRelations into a TaskItem, copying the card's own fields and taking the
 * assignee, estimate, due date and blocked flag from the task relation when there is one.
 */
package app.injection4

import app.cards4.CardCategory
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.domain.CardWithRelations
import app.models.TaskItem

class CardWithRelationsMapper : ModelMapper {

  /**
   * A non-empty board title wins; an empty or missing one falls back to the first group member's
   * title, and the result is null when neither exists.
   */
  private fun resolveTitle(relations: CardWithRelations): String? =
    relations.taskWithRelation?.board?.title?.takeIf { it.isNotEmpty() }
      ?: relations.groupMembers.firstOrNull()?.title

  /**
   * element must be a CardWithRelations or the cast throws. arg becomes the type only if it is a
   * CardCategory, else null. A card is a TASK when it has a task, otherwise DISCUSSION.
   */
  override fun map(element: Any?, arg: Any?): TaskItem = TaskItem(
    id = (element as CardWithRelations).card.id,
    title = element.card.title,
    description = element.card.description,
    assigneeModel = element.taskWithRelation?.users?.firstOrNull(),
    timeEstimate = element.taskWithRelation?.task?.estimate,
    isLiked = element.card.isLiked,
    repeats = element.repeats,
    taskHolder = resolveTitle(element),
    isUnread = element.card.isUnread,
    dueDate = element.task?.dueDate,
    taskStatus = element.taskStatus,
    subtasks = element.subtasks,
    taskBlocked = element.task?.isBlocked ?: false,
    type = arg as? CardCategory,
    cardType = if (element.task != null) CardType.TASK else CardType.DISCUSSION,
    previewUrl = element.previewUrl
  )
}
