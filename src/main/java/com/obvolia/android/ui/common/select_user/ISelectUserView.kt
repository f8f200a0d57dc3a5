/*
 * Screen contract for choosing users. By default the view state keeps each command as the latest
 * of its kind and replays it when a view reattaches.
 */
package com.obvolia.android.ui.common.select_user

import app.adapter.model.ListItem
import app.groupmember.GroupMemberItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISelectUserView : MvpView {
    fun showError(enabled: Boolean)
    fun setItems(items: List<ListItem>)
    fun setSelectedUsers(users: Set<GroupMemberItem>)

    /**
     * This command runs once and is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showKeyboard()
}
