package com.obvolia.android.ui.kanban.boardspicker

import app.ui.boardspicker.BoardsPickerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `BoardsPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BoardsPickerViewState()
}
