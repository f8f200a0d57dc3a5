/*
 * Declares what the presenter can drive on this screen. AddToEndSingle replays only the latest
 * call of each method to a re-attached view, while the contacts dialog and toasts are one-shot and
 * never replayed.
 */
package com.obvolia.android.ui.newconversation.view

import app.contacts.ContactsListItem as ListItem
import app.emoji.model.ContactsDialogView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface INewConversationView : MvpView, ContactsDialogView {

    fun setItems(items: List<ListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showContactsDialog()

    fun showEmptyContacts(show: Boolean)

    fun showEmptySearchView(show: Boolean)

    fun showProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
