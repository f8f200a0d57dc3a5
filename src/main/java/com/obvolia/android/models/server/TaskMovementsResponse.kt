/*
 * Holds a server response about a task movement, parsed by Gson from the "task" and "board_task"
 * JSON keys.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.TaskModel

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so a response can carry either model, both or neither.
 */
data class TaskMovementsResponse(
    @c_2("task")
    val taskModel: TaskModel? = null,
    @c_2("board_task")
    val boardTaskModel: BoardTaskModel? = null
)
