package com.obvolia.android.ui.card.detail

/**
 * Hands the list to the view exactly as received, with no filtering here.
 */
internal class SetMembersRef(private val view: ICardDetailView) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) = view.setMembers(p1)
}
