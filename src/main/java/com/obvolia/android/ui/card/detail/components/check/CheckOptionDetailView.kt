/*
 * Moxy view contract where commands default to AddToEndSingleStrategy, so the latest showData is
 * replayed to a reattached view; showToast and hideKeyboard run once and are never replayed.
 */
package com.obvolia.android.ui.card.detail.components.check

import com.obvolia.android.models.db.CheckOption
import app.follow.FollowerItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CheckOptionDetailView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
    fun showData(data: Pair<CheckOption, List<FollowerItem>>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
