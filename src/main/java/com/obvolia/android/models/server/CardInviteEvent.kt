package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * The current user was invited to a card.
 */
data class CardInviteEvent(
    @ColumnName("card_id") val cardId: Long,
)
