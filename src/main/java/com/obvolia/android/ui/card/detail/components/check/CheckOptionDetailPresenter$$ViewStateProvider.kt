package com.obvolia.android.ui.card.detail.components.check

import app.checkoption.CheckOptionDetailViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `CheckOptionDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CheckOptionDetailViewState()
}
