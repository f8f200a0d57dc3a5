package com.obvolia.android.ui.my.orgspicker

import app.adapter.model.ListItem2
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Items go to the view once and are not replayed after recreation.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface OrgsPickerView : MvpView {

    fun showItems(items: List<ListItem2>)
}
