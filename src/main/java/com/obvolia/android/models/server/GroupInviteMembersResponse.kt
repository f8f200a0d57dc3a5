/*
 * Result of inviting members, split into the invited list from "ok" and the failed list.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.GroupMember
import com.google.gson.annotations.SerializedName as ColumnName

data class GroupInviteMembersResponse(
    @field:ColumnName("ok") var invited: List<GroupMember>,
    @field:ColumnName("failed") var failed: List<GroupMember>,
)
