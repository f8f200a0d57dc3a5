/*
 * Declares the commands the presenter sends to the assignee picker: list items, chips for the
 * current selection, keyboard visibility and closing.
 */
package com.obvolia.android.ui.card.detail.selectassignee

import app.cards.model.BaseGroupMember as BaseMember
import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Moxy's AddToEndSingleStrategy keeps only the latest call of each command and replays it to a
 * view that reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ISelectAssigneeView : MvpView {
    fun setItems(items: List<ListItem>)
    fun showKeyboard()
    fun hideKeyboard()
    fun updateChips(items: List<BaseMember>)
    fun dismissFragment()
}
