/*
 * Joins a board task with its optional card data, optional task record and assignees.
 */
package com.obvolia.android.models.domain

import app.cards.model.BaseGroupMember
import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.db.TaskModel

data class BoardTaskWithRelations(
    var boardTaskModel: BoardTaskModel = BoardTaskModel(),
    var cwr: CardWithRelations? = null,
    var task: TaskModel? = null,
    var assignees: List<BaseGroupMember> = listOf()
)
