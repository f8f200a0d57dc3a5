/*
 * Receives a user's task and subtask statistics from the server, with every field nullable;
 * toUserScore turns them into a Score.UserScore, adding subtask counts to the task counts and
 * passing the id lists, score and thanx through unchanged.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.Score
import com.google.gson.annotations.SerializedName as c_2

data class UserScoreResponse(
    val score: Long?,
    @c_2("planned_tasks") val plannedTasks: Int?,
    @c_2("completed_tasks")  val completedTasks: Int?,
    @c_2("complete_task_ids") val completeTaskIds: List<Long>?,
    @c_2("incomplete_task_ids") val incompleteTaskIds: List<Long>?,
    @c_2("planned_subtasks") val plannedSubtasks: Int?,
    @c_2("completed_subtasks") val completedSubtasks: Int?,
    @c_2("incomplete_subtask_ids")  val incompleteSubtaskIds: List<Long>?,
    @c_2("complete_subtask_ids")  val completeSubtaskIds: List<Long>?,
    val thanx: Long?,
){

    fun toUserScore(): Score.UserScore {
        // A missing count counts as zero: plannedTasks 3 with plannedSubtasks null gives 3, and
        // completedTasks 2 with completedSubtasks 4 gives 6; the id lists stay separate and may
        // stay null.
        return Score.UserScore(
            completeTaskIds = completeTaskIds,
            completedTasks = (completedTasks?.toInt() ?: 0) + (completedSubtasks?.toInt() ?: 0),
            incompleteTaskIds = incompleteTaskIds,
            plannedTasks = (plannedTasks?.toInt() ?: 0) + (plannedSubtasks?.toInt() ?: 0),
            completeSubtaskIds = completeSubtaskIds,
            incompleteSubtaskIds = incompleteSubtaskIds,
            score = score,
            thanx = thanx
        )
    }

}
