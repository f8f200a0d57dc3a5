/*
 * Commands a presenter sends to the application form screen; loading state is replayed to a
 * re-attached view, while errors and keyboard hiding run only once.
 */
package com.obvolia.android.ui.login.view.noorg

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgApplyFillView : MvpView {
    fun showLoading(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
