/*
 * Declares the commands a subtask detail screen receives and how Moxy replays them when a view
 * reattaches. By default only the last call of each command is kept, so refreshComponents and
 * toggleLoader restore the latest state. hideKeyboard keeps every call, while errors and the
 * accept message run once and are not replayed.
 */
package com.obvolia.android.ui.card.detail.subtask.detail

import app.cards.model.CardUserMember
import com.obvolia.android.models.db.SubtaskStatus
import app.execution.Execution
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISubtaskDetailView: MvpView {
    fun refreshComponents(title: String, description: String?, dueDate: Long?,
                          estimate: Long?, assignee: CardUserMember?,
                          status: SubtaskStatus?, currentUserId: Long,
                          authorId: Long?, cardAuthorId: Long?,
                          isCardAssignee: Boolean)
    @StateStrategyType(AddToEndStrategy::class)
    fun hideKeyboard()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(throwable: Throwable)
    fun toggleLoader(loading: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubtaskAcceptMessage(execution: Execution)
}
