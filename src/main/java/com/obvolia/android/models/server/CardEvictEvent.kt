/*
 * Gson event giving a card id and the id recorded under evicted_by.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class CardEvictEvent(
    @c_2("card_id")
    val cardId: Long,
    @c_2("evicted_by")
    val evictedBy: Long,
)
