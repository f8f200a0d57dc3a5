/*
 * One feed event. Chat, user, serial and extra may be absent, and extra defaults to null.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class FeedEvent(
    val created: Long,
    @c_2("chat_id") val chatId: Long?,
    @c_2("user_id") val userId: Long?,
    val serial: Long?,
    val id: FeedEventId,
    val extra: FeedExtra? = null
)
