/*
 * Declares the commands the vote-option detail presenter sends to its screen and the actions it
 * receives back. Moxy keeps each command's latest call and replays it on reattach, except
 * hideKeyboard and showToast, which run once.
 */
package com.obvolia.android.ui.card.detail.components.vote

import app.adapter.model.ListItem
import app.follow.FollowerItem
import com.obvolia.android.models.db.VoteOption
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VoteOptionDetailView : MvpView {

    fun showData(data: Pair<VoteOption, List<FollowerItem>>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    fun showStatisticsList(items: List<ListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    sealed class Action {
        data class OnVoteClick(val voteId: Long, val vote: Int): Action()
    }
}
