package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Feed extra for a follow: who followed, the resulting follow state and the followers count.
 */
class CardFollowExtra(
    @ColumnName("followed_by") val userId: Long,
    @ColumnName("is_following") val isFollowing: Boolean,
    @ColumnName("followers_count") val count: Long,
) : FeedExtra()
