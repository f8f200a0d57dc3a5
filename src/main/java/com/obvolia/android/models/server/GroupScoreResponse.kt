/*
 * Gson-mapped server payload for a group's task score. Every field is nullable because Gson leaves
 * a key null when the payload omits it. toGroupScore hands all four fields unchanged to the
 * database-side Score.GroupScore.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.Score
import com.google.gson.annotations.SerializedName as ColumnName

data class GroupScoreResponse (
    @ColumnName("complete_task_ids")
    val completeTaskIds: List<Long>?,

    @ColumnName("completed_tasks")
    val completedTasks: Int?,

    @ColumnName("incomplete_task_ids")
    val incompleteTaskIds: List<Long>?,

    @ColumnName("planned_tasks")
    val plannedTasks: Int?
) {
    /**
     * Nulls pass straight through, so code reading the resulting GroupScore must handle absent ids
     * and counts.
     */
    fun toGroupScore() = Score.GroupScore(
        completeTaskIds = completeTaskIds,
        completedTasks = completedTasks,
        incompleteTaskIds = incompleteTaskIds,
        plannedTasks = plannedTasks
    )
}
