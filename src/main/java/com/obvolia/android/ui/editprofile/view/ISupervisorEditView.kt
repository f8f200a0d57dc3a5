/*
 * Lets the supervisor selection presenter set the contact list and toggle progress, with
 * AddToEndSingleStrategy replaying the latest of each.
 */
package com.obvolia.android.ui.editprofile.view

import app.contacts.ui.ContactItemBase
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISupervisorEditView : MvpView {
    fun setContacts(contacts: List<ContactItemBase>)
    fun showProgress(show: Boolean)
}
