/*
 * Gives Moxy the view state for the presenter and returns a new KanbanViewState on each call.
 */
package com.obvolia.android.ui.card.detail.selectkanban

import app.ui.kanban.KanbanViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectKanbanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return KanbanViewState()
    }
}
