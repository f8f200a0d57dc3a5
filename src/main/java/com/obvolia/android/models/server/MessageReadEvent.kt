/*
 * Carries a chat's read state as Gson parses it from JSON keys such as unread_count and chat_id.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class MessageReadEvent(
        @field:ColumnName("unread_count")
        val unreadCount: Int,
        @field:ColumnName("first_unread_msg_id")
        val firstUnreadMessageId: Long?,
        @field:ColumnName("chat_id")
        val chatId: Long
)
