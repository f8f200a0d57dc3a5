/*
 * Checks that a server user score response maps to the user score, with each subtask count added
 * to its task count and subtask id lists carried over as Long lists.
 */
package com.obvolia.android.models

import com.obvolia.android.models.server.UserScoreResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelMappingTest {

    @Test
    fun userScoreAddsSubtasksToTasksAndCountsMissingAsZero() {
        val response = UserScoreResponse(
            score = 40, plannedTasks = 5, completedTasks = 3,
            completeTaskIds = listOf(1), incompleteTaskIds = listOf(2),
            plannedSubtasks = 2, completedSubtasks = null,
            incompleteSubtaskIds = listOf(7), completeSubtaskIds = listOf(6), thanx = 2,
        )

        val score = response.toUserScore()

        // The completed subtasks are null and count as zero, so 3 completed tasks plus 0 stays 3.
        assertEquals(3, score.completedTasks)
        // The 5 planned tasks plus 2 planned subtasks give 7.
        assertEquals(7, score.plannedTasks)
        assertEquals(listOf(6L), score.completeSubtaskIds)
        assertEquals(listOf(7L), score.incompleteSubtaskIds)
        assertEquals(40L, score.score)
    }
}
