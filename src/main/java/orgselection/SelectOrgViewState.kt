package orgselection

import app.adapter.model.ListItem
import com.obvolia.android.ui.share.selectorg.SelectOrgView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * showItems runs once on the attached view, or on the next one to attach, and is then dropped.
 */
class SelectOrgViewState : MvpViewState<SelectOrgView>(), SelectOrgView {

    override fun showItems(items: List<ListItem>) {
        val command = ShowItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showItems(items) }
        viewCommands.afterApply(command)
    }

    class ShowItemsCommand(val items: List<ListItem>) :
        ViewCommand<SelectOrgView>("showItems", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectOrgView) = view.showItems(items)
    }
}
