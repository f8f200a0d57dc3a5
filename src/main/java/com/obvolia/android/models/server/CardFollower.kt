package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * One user of a card.users_list answer.
 */
data class CardFollower(
    @ColumnName("id") val id: Long,
    @ColumnName("is_following") val isFollowing: Boolean,
)
