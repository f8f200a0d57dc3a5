/*
 * setOrg records a SetOrgCommand, then calls the attached views directly with the org.
 * SetOrgCommand.apply is used only when Moxy replays the command.
 */
package com.obvolia.android.ui.trial

import app.ui.tabs.OrgInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Keeps the last setOrg and replays it to a view that attaches later.
 */
class TrialFullScreenViewState : MvpViewState<TrialFullScreenView>(), TrialFullScreenView {

    override fun setOrg(org: OrgInfo) {
        val command = SetOrgCommand(org)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays recorded and is replayed on attach.
        if (hasNotView()) return
        views.forEach { it.setOrg(org) }
        viewCommands.afterApply(command)
    }

    class SetOrgCommand(val org: OrgInfo) :
        ViewCommand<TrialFullScreenView>("setOrg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TrialFullScreenView) = view.setOrg(org)
    }
}
