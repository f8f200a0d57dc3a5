package com.obvolia.android.ui.my.orgedit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editorg.EditOrgViewState

/**
 * Gives Moxy a EditOrgViewState to hold commands for EditOrgPresenter's view.
 */
class `EditOrgPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditOrgViewState()
}
