/*
 * Relays OrgsPickerView calls through Moxy's command queue. run stores each command, applies it to
 * the attached views, then lets the strategy finish.
 */
package com.obvolia.android.ui.my.orgspicker

import app.adapter.model.ListItem2
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * View state of OrgsPickerView: the latest items are kept and replayed to a recreated view.
 */
class `OrgsPickerView$$State` : MvpViewState<OrgsPickerView>(), OrgsPickerView {

    private fun run(command: ViewCommand<OrgsPickerView>) {
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued and is applied on the next attach.
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showItems(items: List<ListItem2>) = run(ShowItemsCommand(items))

    class ShowItemsCommand(val items: List<ListItem2>) :
        ViewCommand<OrgsPickerView>("showItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrgsPickerView) = view.showItems(items)
    }
}
