/*
 * Moxy view state for the questionnaire view: presenters call setItems here, and it both queues a
 * command and forwards the items to each attached view.
 */
package viewstate

import app.adapter.model.ListItem
import com.obvolia.android.ui.login.questionnaire.IOrgQuestionnaireView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Keeps the last setItems call and replays it to a view that attaches later.
 */
class OrgQuestionnaireViewState : MvpViewState<IOrgQuestionnaireView>(), IOrgQuestionnaireView {

    override fun setItems(items: List<ListItem>) {
        val command = SetItemsCommand(items)
        // beforeApply runs ahead of the no-view return, so items set while no view is attached are
        // still queued and reach a view that attaches later.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setItems(items) }
        // afterApply runs only once attached views have the items, letting the strategy settle the
        // queued command.
        viewCommands.afterApply(command)
    }

    class SetItemsCommand(val items: List<ListItem>) :
        ViewCommand<IOrgQuestionnaireView>("setItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IOrgQuestionnaireView) = view.setItems(items)
    }
}
