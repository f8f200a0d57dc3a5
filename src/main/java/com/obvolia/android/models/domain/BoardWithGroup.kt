/*
 * Pairs a board with its optional group and maps it to a menu group item.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.BoardModel
import com.obvolia.android.models.db.GroupModel
import app.groups3.MenuGroupItem

data class BoardWithGroup(
    var boardModel: BoardModel = BoardModel(),
    var group: GroupModel? = null
)

/**
 * Without a group, the item gets id 0, an empty title and avatar, and the DISCUSSION tag, but
 * still carries the board's id.
 */
fun BoardWithGroup.mapToUi() = MenuGroupItem(
    groupId = group?.id ?: 0,
    title = group?.title ?: "",
    avatar = group?.avatar?.cropped ?: "",
    tag = group?.tag ?: GroupModel.Tag.DISCUSSION,
    boardId = boardModel.id
)
