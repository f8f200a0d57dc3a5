/*
 * Declares the commands the kanban presenter sends to its screen and the user actions the screen
 * reports back. Moxy's view state records commands according to each method's strategy, so a view
 * that is recreated receives the recorded state again.
 */
package com.obvolia.android.ui.kanban.fragment

import app.board2.BoardTaskVM as BoardCardUi
import app.board2.BoardColumnVM as BoardListUi
import app.ui.binding.ItemBoardColumnHeaderBinding
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The default strategy keeps only the latest call of each command, so a recreated view gets one
 * setColumns, one setTitle and one enableDragging.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface KanbanView : MvpView {
    sealed class Action {
        data class OnAddNewTaskClick(val header: ItemBoardColumnHeaderBinding) : Action()
        data class TaskClick(val cardId: Long) : Action()
        object NavigationClick : Action()
        object ToolbarClick : Action()
        object UpdateClick : Action()
        object DefaultClick : Action()
    }

    /**
     * Card edits use AddToEndStrategy so that every call is kept in order; keeping only the last
     * one would lose earlier moves.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun addTask(toColumn: Int, toRow: Int, item: BoardCardUi)

    fun enableDragging(dragable: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun moveTask(cardId: Long, toColumn: Int, toRow: Int)

    @StateStrategyType(AddToEndStrategy::class)
    fun removeTask(column: Int, row: Int)

    @StateStrategyType(AddToEndStrategy::class)
    fun replaceTask(column: Int, row: Int, item: BoardCardUi)

    fun setColumns(columns: List<BoardListUi>, userId: Long)

    fun setTitle(title: String)

    /**
     * Dialogs, loading, toasts and the input card run once and are not replayed on a recreated
     * view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBoardAvailabilityWarningDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading(loading: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNewTaskInput(header: ItemBoardColumnHeaderBinding)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProhibitedMovementsWarningDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    fun updateColumnCounter(column: Int, count: Int)

    fun updateColumnTitle(column: Int, title: String)
}
