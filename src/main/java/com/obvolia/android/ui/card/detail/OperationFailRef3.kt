/*
 * Routes any Throwable it is given to the presenter's handleOperationFail.
 */
package com.obvolia.android.ui.card.detail

internal class OperationFailRef3(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = presenter.handleOperationFail(p1)
}
