/*
 * Feed entity id that names one user within one chat.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

class ChatUserEntityId(
    @ColumnName("chat_id") val chatId: Long,
    @ColumnName("user_id") val userId: Long
) : FeedEntityId() {
}
