/*
 * Routes IUserListView calls through Moxy's command queue. run records, applies and finishes each
 * command the same way for all four methods.
 */
package com.obvolia.android.ui.userlist.view

import app.user.UserItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of IUserListView: keeps the last user list and progress bar call for a view that
 * attaches later; a toast goes to the attached views once.
 */
class `IUserListView$$State` : MvpViewState<IUserListView>(), IUserListView {

    private fun run(command: ViewCommand<IUserListView>) {
        viewCommands.beforeApply(command)
        // With no view attached, the command stays recorded and afterApply is skipped.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showUsers(users: List<UserItem>) = run(ShowUsersCommand(users))

    override fun showProgressBar() = run(ShowProgressBarCommand())

    override fun hideProgressBar() = run(HideProgressBarCommand())

    override fun showToast(message: String) = run(ShowToastCommand(message))

    class ShowUsersCommand(val users: List<UserItem>) :
        ViewCommand<IUserListView>("showUsers", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IUserListView) = view.showUsers(users)
    }

    /**
     * Show and hide are separate command classes, so AddToEndSingle keeps one of each in call
     * order. The calls show, hide, show leave hide then show, so replay ends with the bar visible.
     * The calls show, hide leave show then hide, so replay ends with it hidden.
     */
    class ShowProgressBarCommand :
        ViewCommand<IUserListView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IUserListView) = view.showProgressBar()
    }

    class HideProgressBarCommand :
        ViewCommand<IUserListView>("hideProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IUserListView) = view.hideProgressBar()
    }

    /**
     * A toast queued while no view is attached is shown once on the next attach, then removed.
     */
    class ShowToastCommand(val message: String) :
        ViewCommand<IUserListView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IUserListView) = view.showToast(message)
    }
}
