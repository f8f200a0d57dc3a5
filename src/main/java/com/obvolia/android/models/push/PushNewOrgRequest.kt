/*
 * Gson-mapped push payload that uses org_id as its notification id and reports the ORG category.
 */
package com.obvolia.android.models.push

import com.google.gson.annotations.SerializedName as c_2

data class PushNewOrgRequest(
    @c_2("org_id")
    val orgId: Long
)
    : INotificationEntity {
    override val notificationId: Long
        get() = orgId
    override val pushCategory: PushCategory
        get() = PushCategory.ORG
}
