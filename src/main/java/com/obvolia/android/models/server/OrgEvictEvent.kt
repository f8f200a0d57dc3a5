/*
 * Pairs the organization and user ids read from org_id and user_id.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class OrgEvictEvent(
    @field:ColumnName("org_id")
    val orgId: Long,
    @field:ColumnName("user_id")
    val userId: Long,
)
