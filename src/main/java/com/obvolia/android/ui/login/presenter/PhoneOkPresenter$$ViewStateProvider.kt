/*
 * Supplies the Moxy view state for the phone confirmation presenter, creating a new
 * PhoneOkViewState on every call.
 */
package com.obvolia.android.ui.login.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.login.view.PhoneOkViewState

class `PhoneOkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PhoneOkViewState()
}
