/*
 * Defines what the presenter can tell the screen to do. A re-attached view is given the latest
 * member list again, but the loading show and hide commands run only once.
 */
package com.obvolia.android.ui.card.detail.selectkanban

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISelectKanbanView : MvpView {
    fun setMembers(members: List<ListItem>)
    /**
     * Runs once and is not replayed, so a recreated view does not show a progress indicator that
     * was already finished.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideLoading()
}
