/*
 * Moxy view contract that shows a list of items; AddToEndSingleStrategy keeps only the latest
 * showItems call for replay.
 */
package com.obvolia.android.ui.profile.commongroups

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IProfileCommonGroupsView : MvpView {

    fun showItems(items: List<ListItem>)

}
