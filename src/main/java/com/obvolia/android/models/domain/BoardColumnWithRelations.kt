/*
 * Pairs a board column with its tasks, starting as an empty column with no tasks.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.BoardColumnModel

data class BoardColumnWithRelations(
    var boardColumnModel: BoardColumnModel = BoardColumnModel(),
    var tasks: List<BoardTaskWithRelations> = listOf()
)
