package com.obvolia.android.ui.veltavik

import app.veltavik.VeltaVikViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VeltaVikPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives Moxy the replay state for VeltaVikView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = VeltaVikViewState()
}
