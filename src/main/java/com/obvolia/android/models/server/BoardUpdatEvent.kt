package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

/**
 * Получение сведений об обновлении доски
 */
data class BoardUpdatEvent(
    @c_2("board_id")
    val boardId: Long
)
