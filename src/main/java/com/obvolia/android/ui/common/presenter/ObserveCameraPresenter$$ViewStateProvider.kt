/*
 * Supplies Moxy with the view state for ObserveCameraPresenter, building a new
 * ObserveMediaViewState on each call.
 */
package com.obvolia.android.ui.common.presenter

import app.emoji.model.ObserveMediaViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ObserveCameraPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ObserveMediaViewState()
    }
}
