/*
 * Moxy view contract for a user list, covering showing the users, toggling a progress bar and
 * one-off toast messages.
 */
package com.obvolia.android.ui.userlist.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.user.UserItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface IUserListView : MvpView {

    fun showUsers(users: List<UserItem>)

    fun showProgressBar()

    fun hideProgressBar()

    /**
     * Toasts run once and are not replayed to a reattached view, unlike the other commands.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
