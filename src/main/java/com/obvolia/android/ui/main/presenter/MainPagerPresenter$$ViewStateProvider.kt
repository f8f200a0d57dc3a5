package com.obvolia.android.ui.main.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.obvolia.android.ui.main.view.MainViewState

// Moxy finds this provider by the presenter's class name
class `MainPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
