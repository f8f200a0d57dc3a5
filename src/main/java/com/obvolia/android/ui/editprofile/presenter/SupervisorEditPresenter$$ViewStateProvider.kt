/*
 * Supplies Moxy with a new SupervisorEditViewState each time the supervisor edit presenter asks
 * for its view state.
 */
package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.SupervisorEditViewState

class `SupervisorEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SupervisorEditViewState()
}
