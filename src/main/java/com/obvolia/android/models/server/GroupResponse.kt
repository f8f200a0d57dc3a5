/*
 * Server response pairing a group with its chat; both fields are required.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class GroupResponse(
    @field:ColumnName("group") var group: GroupServerModel,
    @field:ColumnName("chat") var chat: ServerChat
)
