/*
 * Gson maps the JSON boards and columns arrays onto lists of database board and board-column
 * models.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.BoardModel
import com.google.gson.annotations.SerializedName as c_2

data class BoardsResponse(
    @c_2("boards")
    val boards: List<BoardModel>,
    @c_2("columns")
    val boardColumns: List<BoardColumnModel>,
)
