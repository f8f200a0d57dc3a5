/*
 * Wraps the presenter's loadContent call as a no-argument function value, for any slot expecting a
 * () -> Unit callback.
 */
package com.obvolia.android.ui.card.detail

internal class ActivateSubscriptionsRef(private val presenter: CardDetailPresenter) : () -> Unit {

    fun callActivateSubscriptions() = presenter.loadContent()

    override fun invoke() {
        callActivateSubscriptions()
    }
}
