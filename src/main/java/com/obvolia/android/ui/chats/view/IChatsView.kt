/*
 * Commands the presenter sends to the chat list. Each call is kept once, latest only, and replayed
 * to a reattached view, except scrollToTop and showTooltip, which run once and are not replayed.
 */
package com.obvolia.android.ui.chats.view

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.ui.tabs.OrgInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface IChatsView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToTop()

    fun setItems(items: List<ListItem>)

    fun setOrgLogo(info: OrgInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTooltip()

    fun showEmptyList(show: Boolean)
}
