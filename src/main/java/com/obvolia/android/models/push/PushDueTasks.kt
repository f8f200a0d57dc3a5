/*
 * Gson-mapped push payload that takes org_id as its notification id yet reports the CARD category.
 */
package com.obvolia.android.models.push

import com.google.gson.annotations.SerializedName as c_2

data class PushDueTasks(
    @c_2("org_id")
    val orgId: Long
)
    : INotificationEntity {
    override val notificationId: Long
        get() = orgId
    override val pushCategory: PushCategory
        get() = PushCategory.CARD
}
