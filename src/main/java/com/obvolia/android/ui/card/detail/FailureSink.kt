/*
 * Passes every Throwable given to invoke on to the presenter's handleOperationFail, so it can
 * serve as an error callback.
 */
package com.obvolia.android.ui.card.detail

internal class FailureSink(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {

    fun handleFailure(throwable: Throwable) {
        presenter.handleOperationFail(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleFailure(throwable)
    }
}
