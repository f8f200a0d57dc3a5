package com.obvolia.android.ui.login.presenter.neworg

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import login.mvp.OrgPendingViewState

// Moxy finds this provider by the presenter's class name
class `OrgPendingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrgPendingViewState()
}
