/*
 * Gives Moxy a new GroupInviteViewState to hold commands for GroupInviteFragmentPresenter's view.
 */
package com.obvolia.android.ui.groupinvite

import app.viewstate.GroupInviteViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GroupInviteFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GroupInviteViewState()
}
