package com.obvolia.android.ui.login.presenter.newuser

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import userfill.UserFillViewState

// Moxy finds this provider by the presenter's class name
open class `UserFillPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives a new UserFillViewState, which holds view commands while no view is attached.
     */
    override fun getViewState(): MvpViewState<out MvpView> = UserFillViewState()
}
