/*
 * Supplies Moxy with a new OrgProfileEditViewState each time the presenter's view state is
 * requested.
 */
package com.obvolia.android.ui.editprofile.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.editprofile.binding.OrgProfileEditViewState

open class `OrgProfileEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrgProfileEditViewState()
}
