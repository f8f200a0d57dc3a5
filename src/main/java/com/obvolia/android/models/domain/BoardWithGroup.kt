package com.obvolia.android.models.domain

import com.obvolia.android.models.db.BoardModel
import com.obvolia.android.models.db.GroupModel

/**
 * group defaults to null; boardModel defaults to a fresh BoardModel.
 */
data class BoardWithGroup(
    var boardModel: BoardModel = BoardModel(),
    var group: GroupModel? = null
)
