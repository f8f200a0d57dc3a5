package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Feed extra carrying only the unread flag of a card.
 */
class CardUnreadExtra(
    @ColumnName("is_unread") val isUnread: Boolean,
) : FeedExtra()
