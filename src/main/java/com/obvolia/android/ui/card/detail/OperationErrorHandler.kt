/*
 * Hands each Throwable it receives to the presenter's handleOperationFail, usable as a (Throwable)
 * -> Unit callback.
 */
package com.obvolia.android.ui.card.detail

internal class OperationErrorHandler(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {

    fun handleFailure(e: Throwable) {
        presenter.handleOperationFail(e)
    }

    override fun invoke(it: Throwable) {
        handleFailure(it)
    }
}
