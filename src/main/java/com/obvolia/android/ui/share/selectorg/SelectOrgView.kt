/*
 * Declares the one command the presenter uses to push organization rows to the sheet.
 */
package com.obvolia.android.ui.share.selectorg

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SelectOrgView : MvpView {
    fun showItems(items: List<ListItem>)
}
