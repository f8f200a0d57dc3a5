/*
 * Every view call is wrapped in a command object and passed through run, which lets Moxy's command
 * queue record it under the command's strategy before it reaches the attached views. The command
 * classes only carry their arguments and replay them on a view.
 */
package com.obvolia.android.ui.cardsearch

import app.adapter.model.ListItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of ICardSearchView: keeps the last item list for a view that attaches later; the
 * loading flag and the current user id go to the attached views once.
 */
class `ICardSearchView$$State` : MvpViewState<ICardSearchView>(), ICardSearchView {

    /**
     * beforeApply queues the command first, so when no view is attached the early return leaves it
     * queued for the next view that attaches. afterApply then lets a one-execution command drop
     * out once it has been delivered.
     */
    private fun run(command: ViewCommand<ICardSearchView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showLoading(isLoading: Boolean) = run(ShowLoadingCommand(isLoading))

    override fun setItems(items: List<ListItem>) = run(SetItemsCommand(items))

    override fun onCurrentUserIdLoaded(currentUserId: Long) = run(OnCurrentUserIdLoadedCommand(currentUserId))

    class ShowLoadingCommand(val isLoading: Boolean) :
        ViewCommand<ICardSearchView>("showLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICardSearchView) = view.showLoading(isLoading)
    }

    class SetItemsCommand(val items: List<ListItem>) :
        ViewCommand<ICardSearchView>("setItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICardSearchView) = view.setItems(items)
    }

    class OnCurrentUserIdLoadedCommand(val currentUserId: Long) :
        ViewCommand<ICardSearchView>("onCurrentUserIdLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICardSearchView) = view.onCurrentUserIdLoaded(currentUserId)
    }
}
