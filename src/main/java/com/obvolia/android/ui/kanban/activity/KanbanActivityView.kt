/*
 * Declares no commands yet, and any added later replay to reattached views, keeping the latest
 * call per command.
 */
package com.obvolia.android.ui.kanban.activity

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface KanbanActivityView : MvpView {
}
