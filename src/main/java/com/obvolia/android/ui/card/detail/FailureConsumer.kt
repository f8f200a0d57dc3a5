/*
 * Delivers every Throwable it is given to the presenter's handleOperationFail, acting as a
 * single-argument error callback.
 */
package com.obvolia.android.ui.card.detail

internal class FailureConsumer(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {

    fun handleFailure(e: Throwable) {
        presenter.handleOperationFail(e)
    }

    override fun invoke(e: Throwable) {
        handleFailure(e)
    }
}
