/*
 * Converts a repeat response into the stored CardRepeatModel, replacing a missing author with 0
 * and a missing type with NEVER.
 */
@file:JvmName("CardEditRepeatResponseKt")

package com.obvolia.android.models.server

import com.obvolia.android.models.db.CardRepeatModel
import com.obvolia.android.models.db.CardRepeatType

fun CardEditRepeatResponse.toDaoModel(): CardRepeatModel = CardRepeatModel(
    cardId = cardId,
    authorId = authorId ?: 0,
    ttl = ttl,
    type = type ?: CardRepeatType.NEVER,
    untilDate = untilDate,
    baseDate = baseDate,
)
