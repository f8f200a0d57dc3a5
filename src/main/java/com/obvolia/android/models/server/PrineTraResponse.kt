package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Members of one card as the server sends them (card list and members-changed command).
 */
data class PrineTraResponse(
    @ColumnName("card_id") val cardId: Long,
    @ColumnName("followers_count") val followersCount: Long,
    @ColumnName("members") val members: Members,
)
