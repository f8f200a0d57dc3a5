package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * A user started or stopped following a card; count is the card's follower count after it.
 */
data class CardFollowEvent(
    @ColumnName("card_id") val cardId: Long,
    @ColumnName("user_id") val userId: Long,
    @ColumnName("is_following") val isFollowing: Boolean,
    @ColumnName("count") val count: Long,
)
