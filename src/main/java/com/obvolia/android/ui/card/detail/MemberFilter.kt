/*
 * Keeps only the CardUserMember elements of a list, in order, dropping nulls and other types.
 */
package com.obvolia.android.ui.card.detail

import app.cards.model.CardUserMember

internal object MemberFilter : (List<Any?>) -> List<CardUserMember> {
    override fun invoke(p1: List<Any?>) = p1.filterIsInstance<CardUserMember>()
}
