/*
 * Declares what the presenter can push to the card search screen. By default Moxy keeps the latest
 * call of each method and replays it to a reattached view. Loading and user-id calls run only once
 * and are not replayed.
 */
package com.obvolia.android.ui.cardsearch

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICardSearchView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading(isLoading: Boolean)

    fun setItems(items: List<ListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onCurrentUserIdLoaded(currentUserId: Long)
}
