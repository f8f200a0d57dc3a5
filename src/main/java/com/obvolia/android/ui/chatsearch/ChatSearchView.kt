/*
 * Lists the commands the chat search presenter sends to its screen. By default Moxy keeps the
 * latest call of each command and replays it to a reattached view. The contacts dialog and errors
 * are delivered only once.
 */
package com.obvolia.android.ui.chatsearch

import app.emoji.model.ContactsDialogView
import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ChatSearchView : MvpView,
    ContactsDialogView {

    fun setItems(items: List<ListItem>)
    fun setChatOpenLoading(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showContactsDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: String)
}
