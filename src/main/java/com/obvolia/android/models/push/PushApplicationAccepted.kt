/*
 * Gson-mapped push payload whose org_id doubles as its notification id, in the ORG category.
 */
package com.obvolia.android.models.push

import com.google.gson.annotations.SerializedName as c_2

data class PushApplicationAccepted(
    @c_2("org_id")
    val orgId: Long
)
    : INotificationEntity {
    override val notificationId: Long
        get() = orgId
    override val pushCategory: PushCategory
        get() = PushCategory.ORG
}
