package com.obvolia.android.ui.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import profile.ProfileViewState

// Moxy finds this provider by the presenter's class name
class `ProfileFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileViewState()
}
