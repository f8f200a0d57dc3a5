/*
 * Supplies Moxy with a new SubtaskCreateViewState, which records commands sent to the subtask
 * creation view so they can be replayed.
 */
package com.obvolia.android.ui.card.detail.subtask.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import subtaskstate.SubtaskCreateViewState

open class `SubtaskCreatePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SubtaskCreateViewState()
}
