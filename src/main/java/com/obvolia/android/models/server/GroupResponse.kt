package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * Pairs a group with its chat. Both fields are required.
 */
data class GroupResponse(
    @field:ColumnName("group") var group: GroupServerModel,
    @field:ColumnName("chat") var chat: ServerChat
)
