package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.ProfileAdministrateViewState

/**
 * Gives Moxy a ProfileAdministrateViewState to hold commands for ProfileAdministratePresenter's view.
 */
class `ProfileAdministratePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileAdministrateViewState()
}
