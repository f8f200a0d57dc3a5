/*
 * Gives Moxy the view state for this presenter; each call returns a new SubtaskDetailViewState.
 */
package com.obvolia.android.ui.card.detail.subtask.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import presentation.SubtaskDetailViewState

open class `SubtaskDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SubtaskDetailViewState()
}
