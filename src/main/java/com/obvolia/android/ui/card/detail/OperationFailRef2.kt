/*
 * Hands each Throwable to handleOperationFail on the held presenter.
 */
package com.obvolia.android.ui.card.detail

internal class OperationFailRef2(private val presenter: CardDetailPresenter) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = presenter.handleOperationFail(p1)
}
