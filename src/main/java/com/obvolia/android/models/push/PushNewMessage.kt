/*
 * Gson-mapped payload with chat_id and a from_card flag; chat_id is its notification id, and the
 * category stays at CHAT.
 */
package com.obvolia.android.models.push

import com.google.gson.annotations.SerializedName as c_2

data class PushNewMessage(
    @c_2("chat_id")
    val chatId: Long,
    @c_2("from_card")
    val isFromCard: Boolean
)
    : INotificationEntity {
    override val notificationId: Long
        get() = chatId

}
