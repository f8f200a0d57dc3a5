package com.obvolia.android.ui.card.create.rendanex

import dalrolio.CardCreateRendaNexViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `CardCreateRendaNexPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CardCreateRendaNexViewState()
}
