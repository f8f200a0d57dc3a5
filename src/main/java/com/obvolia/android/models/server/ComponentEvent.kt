/*
 * JSON event about a component on a card, giving its type and float position.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class ComponentEvent(
    @ColumnName("type") val type: String,
    @ColumnName("pos") val pos: Float,
    @ColumnName("component_id") val componentId: Long,
    @ColumnName("card_id") val cardId: Long
) {
}
