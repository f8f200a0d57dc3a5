package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * A card was bumped: its last update time moved.
 */
data class CardUpdatedEvent(
    @ColumnName("card_id") val cardId: Long,
    @ColumnName("updated_at") val updatedAt: Long,
)
