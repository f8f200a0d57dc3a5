/*
 * FeedExtra subtype giving a group member's status, role and group user id, read by Gson from
 * snake_case keys.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.GroupMember
import com.google.gson.annotations.SerializedName as ColumnName

class GroupMemberExtra(
    @field:ColumnName("status")
    val status: GroupMember.Status,
    @field:ColumnName("group_user_id")
    val userId: Long,
    @field:ColumnName("role")
    val role: GroupMember.Role,
) : FeedExtra()
