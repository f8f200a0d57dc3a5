/*
 * When a view reattaches, only the latest toggleUi call is replayed, while showToast runs once and
 * is not replayed.
 */
package com.obvolia.android.ui.videoplayer

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PlayerActivityView: MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(resId: Int)

    fun toggleUi(show: Boolean)
}
