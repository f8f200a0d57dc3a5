/*
 * Carries a change to one user's status in one organization, read from the org_id, user_id and
 * status JSON keys.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.OrganizationStatus
import com.google.gson.annotations.SerializedName as c_2

data class UserOrgStatusEvent(
    @c_2("org_id")
    val orgId: Long,
    @c_2("user_id")
    val userId: Long,
    @c_2("status")
    val status: OrganizationStatus
)
