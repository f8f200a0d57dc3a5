/*
 * View contract for one member list page. It receives its complete item list through setItems.
 */
package com.obvolia.android.ui.card.create.rendanex

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICreateRendaNexView : MvpView {

    fun setItems(items: List<ListItem>)
}
