/*
 * Declares the commands the presenter can send to the reason sheet, each with a Moxy replay
 * strategy.
 */
package com.obvolia.android.ui.card.detail.blockreason

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BlockReasonView : MvpView {
    fun showLoading()

    /**
     * Runs once and is not replayed after the view is recreated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
