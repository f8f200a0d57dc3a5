/*
 * Contract for the tabs view. Under AddToEndSingleStrategy, only the latest call of each method is
 * kept for replay.
 */
package com.obvolia.android.ui.card.detail.members.choose

import app.cards.model.BaseGroupMember
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IRendaNexTabsView : MvpView {
    fun setSelectedMembers(members: Set<BaseGroupMember>)
    fun showKeyboard()
}
