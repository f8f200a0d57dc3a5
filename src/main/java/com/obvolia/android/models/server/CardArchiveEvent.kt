/*
 * Gson-mapped event pairing card and user ids with the card's archived flag.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class CardArchiveEvent(
    @c_2("card_id")
    val cardId: Long,
    @c_2("user_id")
    val userId: Long,
    @c_2("is_archived")
    val isArchived: Boolean,
)
