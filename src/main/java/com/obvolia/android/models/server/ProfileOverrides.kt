/*
 * Ties an organization and a user to a status and an optional Overrides; ids default to 0 and the
 * status defaults to NONE.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.OrganizationStatus
import com.google.gson.annotations.SerializedName as c_2

/**
 * overrides has no SerializedName, so Gson matches it by the property name.
 */
data class ProfileOverrides(
    @c_2("org_id")
    var orgId: Long = 0,
    @c_2("user_id")
    var userId: Long = 0,
    @c_2("org_status")
    var orgStatus: OrganizationStatus = OrganizationStatus.NONE,
    var overrides: Overrides? = null
)
