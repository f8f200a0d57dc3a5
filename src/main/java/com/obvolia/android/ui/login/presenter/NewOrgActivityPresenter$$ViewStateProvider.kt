/*
 * Supplies the new-organization presenter with a base MvpView state, creating a new instance on
 * every call.
 */
package com.obvolia.android.ui.login.presenter

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewOrgActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MvpView$$State`()
}
