package com.obvolia.android.ui.card.detail.offline

import app.ui.offlinecard.OfflineCardDetailViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `CardDetailOfflinePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OfflineCardDetailViewState()
}
