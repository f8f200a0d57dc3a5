package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * A card was marked read or unread.
 */
data class CardUnreadEvent(
    @ColumnName("card_id") val cardId: Long,
    @ColumnName("is_unread") val isUnread: Boolean,
)
