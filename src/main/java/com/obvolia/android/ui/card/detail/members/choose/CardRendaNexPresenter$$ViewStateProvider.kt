package com.obvolia.android.ui.card.detail.members.choose

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import rendanex.RendaNexViewState

/**
 * Returns a new RendaNexViewState on every call, so no instance is shared.
 */
class `CardRendaNexPresenter$$ViewStateProvider` : ViewStateProvider()  {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return RendaNexViewState()
    }
}
