/*
 * Wraps each select-user view call in a command for Moxy's queue and sends it to every attached
 * view. The command's strategy decides whether it is replayed to views that attach later.
 */
package com.obvolia.android.ui.common.select_user

import app.adapter.model.ListItem
import app.groupmember.GroupMemberItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of ISelectUserView: keeps the last error flag, items and selection for a view that
 * attaches later; the keyboard is shown once.
 */
class `ISelectUserView$$State` : MvpViewState<ISelectUserView>(), ISelectUserView {

    /**
     * With no view attached, the command stays queued after beforeApply, so a later view still
     * gets it. afterApply is only reached once the command has gone to the views.
     */
    private fun run(command: ViewCommand<ISelectUserView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showError(enabled: Boolean) = run(ShowErrorCommand(enabled))

    override fun setItems(items: List<ListItem>) = run(SetItemsCommand(items))

    override fun setSelectedUsers(users: Set<GroupMemberItem>) = run(SetSelectedUsersCommand(users))

    override fun showKeyboard() = run(ShowKeyboardCommand())

    class ShowErrorCommand(val enabled: Boolean) :
        ViewCommand<ISelectUserView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISelectUserView) = view.showError(enabled)
    }

    class SetItemsCommand(val items: List<ListItem>) :
        ViewCommand<ISelectUserView>("setItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISelectUserView) = view.setItems(items)
    }

    /**
     * Only the latest selection is kept: if two selections are set before a view attaches, only
     * the second one is replayed.
     */
    class SetSelectedUsersCommand(val users: Set<GroupMemberItem>) :
        ViewCommand<ISelectUserView>("setSelectedUsers", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISelectUserView) = view.setSelectedUsers(users)
    }

    /**
     * Not replayed after delivery, so re-creating the view does not open the keyboard again.
     */
    class ShowKeyboardCommand :
        ViewCommand<ISelectUserView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISelectUserView) = view.showKeyboard()
    }
}
