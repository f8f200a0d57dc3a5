/*
 * Event reporting a member's status and role within a group, keyed by group_id and group_user_id;
 * every field is required.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.GroupMember
import com.google.gson.annotations.SerializedName as ColumnName

data class GroupMemberStatusEvent(
    @field:ColumnName("group_id")
    val groupId: Long,

    @field:ColumnName("group_user_id")
    val userId: Long,

    @field:ColumnName("status")
    val status: GroupMember.Status,

    @field:ColumnName("role")
    val role: GroupMember.Role

)
