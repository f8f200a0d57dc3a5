/*
 * View contract for the member-picker tabs. AddToEndSingleStrategy keeps only the latest call of
 * each command for replay.
 */
package com.obvolia.android.ui.card.create.rendanex

import app.cards.model.BaseGroupMember
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICreateRendaNexTabsView : MvpView {

    fun setSelectedMembers(members: Set<BaseGroupMember>)

    fun showKeyboard()

    fun hideKeyboard()
}
