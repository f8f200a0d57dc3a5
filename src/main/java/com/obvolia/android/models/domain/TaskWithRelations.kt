/*
 * Holds a task with its optional board link, users and profiles as a Parcelable, exposing the
 * board and neighbouring columns through boardTask.
 */
package com.obvolia.android.models.domain

import android.os.Parcelable
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.BoardModel
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.db.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskWithRelations(
    var task: TaskModel,
    var boardTask: BoardTaskWithKanbanRelations?,
    var users: List<UserModel>,
    var profiles: List<FullProfile>
) : Parcelable {
    /**
     * Empty instance: a fresh TaskModel, no board link and empty lists.
     */
    constructor() : this(TaskModel(), null, listOf(), listOf())

    /**
     * This and both column getters return null whenever boardTask is null.
     */
    val board: BoardModel?
        get() = boardTask?.board

    val nextColumn: BoardColumnModel?
        get() = boardTask?.nextColumn

    val previousColumn: BoardColumnModel?
        get() = boardTask?.previousColumn
}
