/*
 * Reads an organization's new status from the JSON key new_status into OrganizationStatus.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.OrganizationStatus
import com.google.gson.annotations.SerializedName as ColumnName

data class NewOrgStatusResponse(
    @field:ColumnName("new_status")
    val newOrgStatus: OrganizationStatus,
)
