package com.obvolia.android.ui.newconversation.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import newconversation.NewConversationViewState

// Moxy finds this provider by the presenter's class name
class `NewConversationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NewConversationViewState()
}
