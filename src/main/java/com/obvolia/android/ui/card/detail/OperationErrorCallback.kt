/*
 * Forwards every failure passed to invoke on to the presenter's handleOperationFail, so it can
 * serve as a single-argument error callback.
 */
package com.obvolia.android.ui.card.detail

internal class OperationErrorCallback(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {

    fun handleFailure(failure: Throwable) {
        presenter.handleOperationFail(failure)
    }

    override fun invoke(failure: Throwable) {
        handleFailure(failure)
    }
}
