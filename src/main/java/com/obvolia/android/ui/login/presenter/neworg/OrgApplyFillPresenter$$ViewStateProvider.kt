package com.obvolia.android.ui.login.presenter.neworg

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import login.mvp.OrgApplyFillViewState

// Moxy finds this provider by the presenter's class name
class `OrgApplyFillPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrgApplyFillViewState()
}
