/*
 * Contract for a list screen. The latest items and the latest loading-state call are each kept and
 * replayed when the view reattaches.
 */
package com.obvolia.android.ui.common

import app.adapter.model.ListItem3
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IListView : MvpView {
    fun setItems(list: List<ListItem3>)
    fun setLoadingListEnabled(enabled: Boolean)
}
