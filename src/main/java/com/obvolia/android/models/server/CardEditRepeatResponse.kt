/*
 * Gson response describing a card's repeat schedule. Every field except cardId is nullable, so a
 * partial payload leaves those fields null, and toDaoModel substitutes fallbacks for some of them.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.CardRepeatType
import com.google.gson.annotations.SerializedName as c_2

data class CardEditRepeatResponse(
    @c_2("card_id")
    val cardId: Long,
    @c_2("author_id")
    val authorId: Long? = null,
    @c_2("type")
    val type: CardRepeatType? = null,
    @c_2("base_date")
    val baseDate: Long? = null,
    @c_2("next_date")
    val nextDate: Long? = null,
    @c_2("ttl")
    val ttl: Int? = null,
    @c_2("until_date")
    val untilDate: Long? = null,
)
