package com.obvolia.android.ui.login.presenter.neworg

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import login.mvp.OrgCreateViewState

// Moxy finds this provider by the presenter's class name
class `OrgCreatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrgCreateViewState()
}
