package com.obvolia.android.ui.admin.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import adminview.AdminPanelViewState

/**
 * Gives Moxy a AdminPanelViewState to hold commands for AdminPanelPresenter's view.
 */
class `AdminPanelPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AdminPanelViewState()
}
