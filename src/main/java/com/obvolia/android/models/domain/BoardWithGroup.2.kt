package com.obvolia.android.models.domain

import com.obvolia.android.models.db.GroupModel
import app.groups3.GroupMenuItem

/**
 * With no group, this yields id 0, empty title and avatar, and the DISCUSSION tag.
 */
fun BoardWithGroup.mapToUi() = GroupMenuItem(
    id = group?.id ?: 0,
    title = group?.title ?: "",
    avatar = group?.avatar?.cropped ?: "",
    tag = group?.tag ?: GroupModel.Tag.DISCUSSION,
    board = boardModel.id
)
