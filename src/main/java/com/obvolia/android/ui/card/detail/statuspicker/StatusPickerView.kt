/*
 * Commands the status picker presenter sends to its view. Status lists are kept, so a reattached
 * view gets the latest one.
 */
package com.obvolia.android.ui.card.detail.statuspicker

import app.adapter.model.ListItem2 as ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface StatusPickerView : MvpView {
    fun showItems(items: List<ListItem>)

    /**
     * Toasts run once and are not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
