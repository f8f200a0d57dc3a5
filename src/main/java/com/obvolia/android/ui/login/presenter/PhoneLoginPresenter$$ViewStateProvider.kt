/*
 * Supplies the Moxy view state for the phone login presenter, creating a new PhoneLoginViewState
 * on every call.
 */
package com.obvolia.android.ui.login.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.login.view.PhoneLoginViewState

class `PhoneLoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PhoneLoginViewState()
}
