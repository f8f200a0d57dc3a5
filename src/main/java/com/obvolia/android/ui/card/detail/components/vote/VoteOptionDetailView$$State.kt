/*
 * Each view method wraps its arguments in a command and hands it to run. run records the command
 * in viewCommands, then applies it to every attached view. The strategy named in each command
 * decides what is kept for views that attach later.
 */
package com.obvolia.android.ui.card.detail.components.vote

import app.adapter.model.ListItem
import app.follow.FollowerItem
import com.obvolia.android.models.db.VoteOption
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of VoteOptionDetailView: keeps the last data and statistics list for a view that
 * attaches later; hiding the keyboard and toasts go to the attached views once.
 */
class `VoteOptionDetailView$$State` : MvpViewState<VoteOptionDetailView>(), VoteOptionDetailView {

    /**
     * beforeApply comes first so the command is recorded even with no view attached; afterApply
     * lets a one-time command be dropped once it has been delivered.
     */
    private fun run(command: ViewCommand<VoteOptionDetailView>) {
        viewCommands.beforeApply(command)
        // With no view attached, commands wait in viewCommands and are replayed when a view
        // attaches.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showData(data: Pair<VoteOption, List<FollowerItem>>) = run(ShowDataCommand(data))

    override fun hideKeyboard() = run(HideKeyboardCommand())

    override fun showStatisticsList(items: List<ListItem>) = run(ShowStatisticsListCommand(items))

    override fun showToast(message: String) = run(ShowToastCommand(message))

    /**
     * Example: showData(a) then showData(b) before any view attaches leaves only b to replay,
     * since this strategy removes the earlier command of the same kind.
     */
    class ShowDataCommand(val data: Pair<VoteOption, List<FollowerItem>>) :
        ViewCommand<VoteOptionDetailView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VoteOptionDetailView) = view.showData(data)
    }

    class HideKeyboardCommand :
        ViewCommand<VoteOptionDetailView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VoteOptionDetailView) = view.hideKeyboard()
    }

    class ShowStatisticsListCommand(val items: List<ListItem>) :
        ViewCommand<VoteOptionDetailView>("showStatisticsList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VoteOptionDetailView) = view.showStatisticsList(items)
    }

    /**
     * A toast sent while detached stays queued until a view attaches, then is removed after it is
     * shown once.
     */
    class ShowToastCommand(val message: String) :
        ViewCommand<VoteOptionDetailView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VoteOptionDetailView) = view.showToast(message)
    }
}
