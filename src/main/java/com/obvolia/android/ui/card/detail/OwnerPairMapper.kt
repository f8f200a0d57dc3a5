/*
 * Pairs the held CardWithRelations with each Boolean it receives, with the relations first and the
 * flag second.
 */
package com.obvolia.android.ui.card.detail

import com.obvolia.android.models.domain.CardWithRelations

internal class OwnerPairMapper(private val relations: CardWithRelations) : (Boolean) -> Pair<CardWithRelations, Boolean> {
    override fun invoke(p1: Boolean) = relations to p1
}
