/*
 * Gives Moxy a new SelectAssigneeViewState for TaskSelectAssigneePresenter to record view commands
 * and replay them.
 */
package com.obvolia.android.ui.card.detail.selectassignee

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.assignee.SelectAssigneeViewState

class `TaskSelectAssigneePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelectAssigneeViewState()
    }
}
