package com.obvolia.android.ui.login.presenter.neworg

import login.OrgWelcomeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
open class `OrgWelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives a new OrgWelcomeViewState, which holds view commands while no view is attached.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrgWelcomeViewState()
}
