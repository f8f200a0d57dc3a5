package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * Holds only the group id, read from the group_id field.
 */
data class GroupEvent(
    @field:ColumnName("group_id")
    val groupId: Long,
)
