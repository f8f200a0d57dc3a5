package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * Mute state reported per chat, keyed by chatId.
 */
data class ChatMuteResponse(
    @ColumnName("chat_id") val chatId: Long,
    @ColumnName("is_mute") val isMute: Boolean
) {
}
