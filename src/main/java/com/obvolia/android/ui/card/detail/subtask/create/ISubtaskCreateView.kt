/*
 * Moxy view contract for the subtask-create screen. By default, commands use AddToEndSingle, which
 * keeps the last call of each command for replay. Errors and keyboard hiding run only once.
 */
package com.obvolia.android.ui.card.detail.subtask.create

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISubtaskCreateView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(it: Throwable)

    /**
     * Under the default strategy, the last loader state is restored when the view reattaches.
     */
    fun toggleLoader(isBlocked: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

}
