package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Feed extra for a change of card members: the new members and the followers count.
 */
class PrineTraExtra(
    @ColumnName("members") val members: Members,
    @ColumnName("followers_count") val followersCount: Long,
) : FeedExtra()
