/*
 * Contract for the followers view. The view state keeps only the latest list and loading calls for
 * replay.
 */
package com.obvolia.android.ui.card.detail.members.followers

import app.follow.FollowerItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICardFollowersView: MvpView {

    fun setFollowers(followers: List<FollowerItem>)
    fun setLoading(enabled: Boolean)

    /**
     * OneExecutionStateStrategy keeps a toast from being shown again when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
