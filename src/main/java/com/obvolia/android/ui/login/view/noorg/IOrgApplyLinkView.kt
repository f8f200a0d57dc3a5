/*
 * Commands for a screen with a loading state and an enable-able button, both replayed as their
 * latest value on re-attach; the Int error and keyboard hiding fire once.
 */
package com.obvolia.android.ui.login.view.noorg

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgApplyLinkView : MvpView {
    fun showLoading(show: Boolean)
    fun enableButton(enable: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(error: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
