/*
 * Holds read state parsed by Gson without a chat id, and first_unread_msg_id may be null.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class MessageReadResponse(
        @field:ColumnName("unread_count")
        val count: Int,
        @field:ColumnName("first_unread_msg_id")
        val firstUnreadMessage: Long?
)
