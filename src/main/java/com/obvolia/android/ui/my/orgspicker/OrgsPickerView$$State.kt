package com.obvolia.android.ui.my.orgspicker

import app.adapter.model.ListItem2
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * View state of OrgsPickerView: the items go to the attached views once and are not replayed.
 */
class `OrgsPickerView$$State` : MvpViewState<OrgsPickerView>(), OrgsPickerView {

    private fun run(command: ViewCommand<OrgsPickerView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showItems(items: List<ListItem2>) = run(ShowItemsCommand(items))

    class ShowItemsCommand(val items: List<ListItem2>) :
        ViewCommand<OrgsPickerView>("showItems", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrgsPickerView) = view.showItems(items)
    }
}
