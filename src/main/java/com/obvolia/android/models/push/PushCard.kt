/*
 * Gson-mapped push payload whose card_id serves as its notification id, in the CARD category.
 */
package com.obvolia.android.models.push

import com.google.gson.annotations.SerializedName as c_2

data class PushCard(
    @c_2("card_id")
    val cardId: Long
)
    : INotificationEntity {
    override val notificationId: Long
        get() = cardId
    override val pushCategory: PushCategory
        get() = PushCategory.CARD
}
