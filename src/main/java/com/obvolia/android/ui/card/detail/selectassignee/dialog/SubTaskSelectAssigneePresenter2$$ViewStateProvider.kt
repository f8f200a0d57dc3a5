package com.obvolia.android.ui.card.detail.selectassignee.dialog

import app.ui.assignee.SelectAssigneeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each SubTaskSelectAssigneePresenter2 a new SelectAssigneeViewState as its moxy view state (Moxy finds this class by its name).
 */
class `SubTaskSelectAssigneePresenter2$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelectAssigneeViewState()
}
