package com.obvolia.android.ui.chat.presenter

import app.chat.viewstate.ActionModeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `ActionModePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ActionModeViewState()
}
