/*
 * View contract for the member list screen: members and loading state are kept and replayed to a
 * reattached view, while toasts run once.
 */
package com.obvolia.android.ui.card.detail.members

import app.cards.model.BaseGroupMember
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class) interface IPrineTraView : MvpView {

    fun setMembers(members: List<BaseGroupMember>)

    fun setLoading(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)  fun showToast(message: String)

}
