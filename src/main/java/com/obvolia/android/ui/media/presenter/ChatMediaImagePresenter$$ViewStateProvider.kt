package com.obvolia.android.ui.media.presenter

import app.chat.media.ChatMediaListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `ChatMediaImagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChatMediaListViewState()
}
