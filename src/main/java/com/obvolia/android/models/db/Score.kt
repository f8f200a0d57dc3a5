/*
 * Models task and subtask completion tallies for a user or a group under one sealed parent, so a
 * when over Score can cover both cases exhaustively. Each subclass overrides all six parent
 * properties and passes its own values to the parent constructor, so reads through a Score
 * reference return the subclass's values.
 */
package com.obvolia.android.models.db

sealed class Score(
  open val completeTaskIds: List<Long>? = emptyList(),
  open val completedTasks: Int? = 0,
  open val incompleteTaskIds: List<Long>? = emptyList(),
  open val plannedTasks: Int? = 0,
  open val completeSubtaskIds: List<Long>? = emptyList(),
  open val incompleteSubtaskIds: List<Long>? = emptyList()
) {
  /**
   * Adds score, which is null unless set, and thanx, which defaults to zero.
   */
  data class UserScore(
    override val completeTaskIds: List<Long>? = emptyList(),
    override val completedTasks: Int? = 0,
    override val incompleteTaskIds: List<Long>? = emptyList(),
    override val plannedTasks: Int? = 0,
    override val completeSubtaskIds: List<Long>? = emptyList(),
    override val incompleteSubtaskIds: List<Long>? = emptyList(),
    val score: Long? = null,
    val thanx: Long? = 0
  ) : Score(completeTaskIds, completedTasks, incompleteTaskIds, plannedTasks, completeSubtaskIds, incompleteSubtaskIds)

  /**
   * Carries only the shared fields.
   */
  data class GroupScore(
    override val completeTaskIds: List<Long>? = emptyList(),
    override val completedTasks: Int? = 0,
    override val incompleteTaskIds: List<Long>? = emptyList(),
    override val plannedTasks: Int? = 0,
    override val completeSubtaskIds: List<Long>? = emptyList(),
    override val incompleteSubtaskIds: List<Long>? = emptyList()
  ) : Score(completeTaskIds, completedTasks, incompleteTaskIds, plannedTasks, completeSubtaskIds, incompleteSubtaskIds)
}
