/*
 * Routes each setOrg call through a command that the view state queues and passes to every
 * attached view, so a view that attaches later still gets the organisation.
 */
package com.obvolia.android.ui.userslimit

import app.ui.tabs.OrgInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * View state of UserLimitScreenView: keeps the last organisation for a view that attaches later.
 */
class `UserLimitScreenView$$State` : MvpViewState<UserLimitScreenView>(), UserLimitScreenView {

    private fun run(command: ViewCommand<UserLimitScreenView>) {
        // Queued before the no-view check, so a call made while no view is attached is kept for
        // replay.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun setOrg(org: OrgInfo) = run(SetOrgCommand(org))

    class SetOrgCommand(val org: OrgInfo) :
        ViewCommand<UserLimitScreenView>("setOrg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLimitScreenView) = view.setOrg(org)
    }
}
