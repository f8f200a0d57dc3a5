package com.obvolia.android.ui.card.detail.statuspicker

import app.ui.statuspicker.StatusPickerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each StatusPickerPresenter a new StatusPickerViewState as its moxy view state (Moxy finds this class by its name).
 */
class `StatusPickerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = StatusPickerViewState()
}
