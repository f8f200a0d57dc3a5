/*
 * Supplies Moxy with a new WebViewState each time a view state is requested for WebPresenter.
 */
package com.obvolia.android.ui.web

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import viewstate.WebViewState

class `WebPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?>? {
        return WebViewState()
    }
}
