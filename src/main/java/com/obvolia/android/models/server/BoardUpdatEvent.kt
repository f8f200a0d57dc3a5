package com.obvolia.android.models.server

import ye.c_2

/**
 * Получение сведений об обновлении доски
 */
data class BoardUpdatEvent(
    @c_2("board_id")
    val boardId: Long
)
