/*
 * With AddToEndSingleStrategy, only the latest showItems call is kept and replayed to a reattached
 * view.
 */
package com.obvolia.android.ui.card.detail.zaldania

import app.adapter.model.ListItem2
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ZaldaNiaView : MvpView {

    fun showItems(items: List<ListItem2>)

}
