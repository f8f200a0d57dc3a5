package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Answer of card.likes_list and card.like: the ids of the users who like the card (null when
 * none was sent) and the card's like count.
 */
data class CardLikeResponse(
    @ColumnName("users") val user: List<Long>?,
    @ColumnName("likes") val likeCount: Int,
)
