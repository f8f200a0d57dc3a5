/*
 * Each view method becomes a command that Moxy records before delivery. The strategy chosen for
 * each command decides what a view attaching later receives.
 */
package com.obvolia.android.ui.chatsearch

import app.adapter.model.ListItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of ChatSearchView: keeps the last items and chat-open loading flag for a view that
 * attaches later; the contacts dialog and errors go to the attached views once.
 */
class `ChatSearchView$$State` : MvpViewState<ChatSearchView>(), ChatSearchView {

    /**
     * Recording comes before the view check, so calls made while no view is attached are not lost.
     * After delivery, one-execution commands are removed.
     */
    private fun run(command: ViewCommand<ChatSearchView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun setItems(items: List<ListItem>) = run(SetItemsCommand(items))

    override fun setChatOpenLoading(enabled: Boolean) = run(SetChatOpenLoadingCommand(enabled))

    override fun showContactsDialog() = run(ShowContactsDialogCommand())

    override fun showError(error: String) = run(ShowErrorCommand(error))

    class SetItemsCommand(val items: List<ListItem>) :
        ViewCommand<ChatSearchView>("setItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatSearchView) = view.setItems(items)
    }

    /**
     * AddToEndSingle keeps only the newest command of this class. If true and then false are sent
     * while detached, a view attaching later gets just false.
     */
    class SetChatOpenLoadingCommand(val enabled: Boolean) :
        ViewCommand<ChatSearchView>("setChatOpenLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatSearchView) = view.setChatOpenLoading(enabled)
    }

    class ShowContactsDialogCommand :
        ViewCommand<ChatSearchView>("showContactsDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatSearchView) = view.showContactsDialog()
    }

    /**
     * One-execution: an error raised while no view is attached is shown once to the next view,
     * then forgotten.
     */
    class ShowErrorCommand(val error: String) :
        ViewCommand<ChatSearchView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatSearchView) = view.showError(error)
    }
}
