package com.obvolia.android.ui.login.presenter.neworg

import login.OrgUserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
open class `OrgUserPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives a new OrgUserViewState, which holds view commands while no view is attached.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrgUserViewState()
}
