/*
 * Payload naming a chat and a user, with each field read from its snake_case JSON key.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class DeleteChatModel(
    @c_2("chat_id") val chatId: Long,
    @c_2("user_id") val userId: Long
)
