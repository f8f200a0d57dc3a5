/*
 * Supplies Moxy with a new GroupCreateUsersViewState each time it asks for the presenter's view
 * state.
 */
package com.obvolia.android.ui.group.create.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.groupcreate.GroupCreateUsersViewState

// Moxy locates this class by its name
class `GroupCreateUsersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GroupCreateUsersViewState()
}
