package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.JobEditViewState

/**
 * Gives Moxy a JobEditViewState to hold commands for JobEditPresenter's view.
 */
class `JobEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = JobEditViewState()
}
