/*
 * Forwards each message string to the view's showToast.
 */
package com.obvolia.android.ui.card.detail

internal class ShowToastRef(private val view: ICardDetailView) : (String) -> Unit {
    override fun invoke(p1: String) = view.showToast(p1)
}
