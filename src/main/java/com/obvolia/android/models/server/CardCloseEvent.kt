/*
 * Gson event reporting whether the given card is now closed.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class CardCloseEvent(
    @c_2("card_id")
    val cardId: Long,
    @c_2("is_closed")
    val isClosed: Boolean,
)
