/*
 * Passes each received member list to the view's setMembers as is, without copying or filtering
 * it.
 */
package com.obvolia.android.ui.card.detail

import app.cards.model.BaseGroupMember

internal class SetMembersRef(private val view: ICardDetailView) : (MutableList<out BaseGroupMember>) -> Unit {
    override fun invoke(p1: MutableList<out BaseGroupMember>) = view.setMembers(p1)
}
