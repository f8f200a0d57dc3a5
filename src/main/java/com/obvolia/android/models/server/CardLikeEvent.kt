package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * A card was liked or unliked: by whom, the new state and the card's like count.
 */
data class CardLikeEvent(
    @ColumnName("card_id") val cardId: Long,
    @ColumnName("user_id") val userId: Long,
    @ColumnName("is_liked") val isLiked: Boolean,
    @ColumnName("count") val count: Long,
)
