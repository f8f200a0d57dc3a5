/*
 * Directs each incoming Throwable to the presenter's handleOperationFail, acting as a (Throwable)
 * -> Unit callback.
 */
package com.obvolia.android.ui.card.detail

internal class FailureTarget(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {

    fun handleFailure(e: Throwable) {
        presenter.handleOperationFail(e)
    }

    override fun invoke(p1: Throwable) {
        handleFailure(p1)
    }
}
