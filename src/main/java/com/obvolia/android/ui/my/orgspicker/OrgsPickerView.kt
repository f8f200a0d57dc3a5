package com.obvolia.android.ui.my.orgspicker

import app.adapter.model.ListItem2
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The latest items are kept and replayed to the view after recreation.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface OrgsPickerView : MvpView {

    fun showItems(items: List<ListItem2>)
}
