/*
 * Feed extra that carries a user id and an organization status, read from the JSON keys user_id
 * and status.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.OrganizationStatus
import com.google.gson.annotations.SerializedName as ColumnName

class OrgUserExtra(
    @field:ColumnName("status")
    val status: OrganizationStatus,
    @field:ColumnName("user_id")
    val userId: Long,
) : FeedExtra()
