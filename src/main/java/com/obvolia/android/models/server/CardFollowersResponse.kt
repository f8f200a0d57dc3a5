package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Answer of card.users_list: the card's users, each with whether they follow the card.
 */
data class CardFollowersResponse(
    @ColumnName("users") val users: List<CardFollower>,
)
