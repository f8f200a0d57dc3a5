package com.obvolia.android.ui.trial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState


// Moxy finds this provider by the presenter's class name
class `TrialFullScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TrialFullScreenViewState()
}
