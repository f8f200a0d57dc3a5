/*
 * Event payload that carries only the affected group's id, read from group_id.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class GroupEvent(
    @field:ColumnName("group_id")
    val groupId: Long,
)
