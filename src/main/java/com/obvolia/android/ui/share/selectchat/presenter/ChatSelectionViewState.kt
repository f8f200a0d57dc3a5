/*
 * Both view calls become commands that run records, applies to the attached views and then
 * finishes through the strategy.
 */
package com.obvolia.android.ui.share.selectchat.presenter

import app.chat.ui.ChatUiModel
import com.obvolia.android.ui.share.selectchat.view.IChatSelectionView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Keeps the last chat list and empty-text state for a view that attaches later.
 */
class ChatSelectionViewState : MvpViewState<IChatSelectionView>(), IChatSelectionView {

    private fun run(command: ViewCommand<IChatSelectionView>) {
        viewCommands.beforeApply(command)
        // Without a view, the command stays recorded and reaches the view when it attaches.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun setChats(list: List<ChatUiModel>) = run(SetChatsCommand(list))

    override fun showEmptyText(enabled: Boolean) = run(ShowEmptyTextCommand(enabled))

    /**
     * AddToEndSingle removes the earlier command of the same class and appends the new one. For
     * example, setChats(A), showEmptyText(true), setChats(B) leaves showEmptyText(true) followed
     * by setChats(B).
     */
    class SetChatsCommand(val list: List<ChatUiModel>) :
        ViewCommand<IChatSelectionView>("setChats", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IChatSelectionView) = view.setChats(list)
    }

    class ShowEmptyTextCommand(val enabled: Boolean) :
        ViewCommand<IChatSelectionView>("showEmptyText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IChatSelectionView) = view.showEmptyText(enabled)
    }
}
