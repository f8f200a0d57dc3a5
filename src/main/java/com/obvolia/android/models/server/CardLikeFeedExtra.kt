package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Feed extra for a like: who liked, the resulting like state and the like count.
 */
class CardLikeFeedExtra(
    @ColumnName("liked_by") val userId: Long,
    @ColumnName("is_liked") val isLiked: Boolean,
    @ColumnName("likes") val count: Long,
) : FeedExtra()
