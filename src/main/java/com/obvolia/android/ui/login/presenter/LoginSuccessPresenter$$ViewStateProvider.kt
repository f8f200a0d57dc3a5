/*
 * Supplies the Moxy view state for the login success presenter, creating a new
 * LoginSuccessViewState on every call.
 */
package com.obvolia.android.ui.login.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.login.view.LoginSuccessViewState

class `LoginSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LoginSuccessViewState()
}
