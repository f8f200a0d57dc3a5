/*
 * View contract for the common-tasks dialog: setItems keeps only its latest call for replay to a
 * re-attached view, and ViewAction holds the user events.
 */
package com.obvolia.android.ui.tasks.taskcommon.dialog

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CommonTasksView : MvpView {

    fun setItems(items: List<ListItem>)

    /**
     * Overrides the interface-wide strategy so a toast runs once and is not repeated on re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    sealed class ViewAction {
        data class OnTaskClick(val cardId: Long) : ViewAction()
        data class OnLikeClick(val cardId: Long, val isLiked: Boolean) : ViewAction()
    }
}
