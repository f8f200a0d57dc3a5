package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.DepartmentEditViewState

/**
 * Gives Moxy a DepartmentEditViewState to hold commands for DepartmentEditPresenter's view.
 */
class `DepartmentEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DepartmentEditViewState()
}
