/*
 * Server reply that gives a chat's id and its mute flag.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

data class ChatMuteResponse(
    @ColumnName("chat_id") val chatId: Long,
    @ColumnName("is_mute") val isMute: Boolean
) {
}
