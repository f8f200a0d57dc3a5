package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.ProfileEditViewState

/**
 * Gives Moxy a ProfileEditViewState to hold commands for ProfileEditPresenter's view.
 */
class `ProfileEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileEditViewState()
}
