package com.obvolia.android.ui.card.detail.members.choose

import rendanex.RendaNexTabsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * This returns a new RendaNexTabsViewState on every call.
 */
class `CardRendaNexTabsPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RendaNexTabsViewState()
    }
}
