/*
 * Commands for the player fragment: the latest toggleUi is replayed to a reattached view, while
 * releasePlayer runs once and is never replayed.
 */
package com.obvolia.android.ui.videoplayer

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PlayerView: MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun releasePlayer()

    fun toggleUi(show: Boolean)
}
