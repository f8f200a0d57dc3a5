package com.obvolia.android.ui.card.detail.members

import app.ui.members.PrineTraViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each PrineTraPresenter a new PrineTraViewState as its moxy view state (Moxy finds this class by its name).
 */
class `PrineTraPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PrineTraViewState()
}
