/*
 * Moxy view for a list screen; AddToEndSingleStrategy keeps only the latest showItems call to
 * replay when a view reattaches.
 */
package com.obvolia.android.ui.mentions

import app.adapter.model.ListItem2 as ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MentionsListView : MvpView {

    fun showItems(items: List<ListItem>)
}
