package com.obvolia.android.ui.login.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.login.view.CodeLoginViewState

// Moxy finds this provider by the presenter's class name
class `CodeLoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CodeLoginViewState()
}
