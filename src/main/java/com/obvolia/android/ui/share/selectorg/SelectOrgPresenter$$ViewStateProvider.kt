/*
 * Gives Moxy a new SelectOrgViewState, through which the presenter's view commands pass.
 */
package com.obvolia.android.ui.share.selectorg

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import orgselection.SelectOrgViewState

class `SelectOrgPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        SelectOrgViewState()

}
