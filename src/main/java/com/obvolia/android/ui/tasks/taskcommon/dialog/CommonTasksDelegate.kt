/*
 * RecyclerView adapter for the common-tasks list that registers delegates for highlights, text
 * items, task cards, view actions and nested lists with the inherited delegatesManager. Task card
 * clicks and likes become OnTaskClick and OnLikeClick actions sent to viewActions. One
 * TaskCardDelegate instance is registered both directly and inside the nested list delegate, and
 * it gets the RecyclerView on attach and loses it on detach.
 */
package com.obvolia.android.ui.tasks.taskcommon.dialog

import adapterdelegates.HighlightDelegates
import adapters.TextItemDelegates
import androidx.recyclerview.widget.RecyclerView
import com.obvolia.android.ui.tasks.taskcommon.dialog.CommonTasksView.ViewAction.OnLikeClick
import com.obvolia.android.ui.tasks.taskcommon.dialog.CommonTasksView.ViewAction.OnTaskClick
import app.adapter.model.ListUpdateAdapter
import app.bundle.NestedListDelegate
import app.ui.viewactions.TaskCardDelegate
import app.ui.viewactions.ViewActionDelegate
import actions.ViewActions

class CommonTasksDelegate(
    private val cardId: Long,
    private val viewActions: ViewActions)
    : ListUpdateAdapter() {

    /**
     * Lazy, but first read in init, so it is created during construction.
     */
    private val adapter: TaskCardDelegate by lazy {
        TaskCardDelegate(
                cardId,
                { cardId -> viewActions.accept(OnTaskClick(cardId)) },
                { cardId: Long, isLike: Boolean -> viewActions.accept(OnLikeClick(cardId, isLike)) }
        )
    }

    init {
        delegatesManager.addDelegate(HighlightDelegates.create())
        delegatesManager.addDelegate(TextItemDelegates.createDelegate())
        delegatesManager.addDelegate(adapter)
        delegatesManager.addDelegate(ViewActionDelegate(viewActions))
        delegatesManager.addDelegate(NestedListDelegate(listOf(adapter)))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared so the card delegate holds no reference to a RecyclerView the adapter has left.
        adapter.recyclerView = null
    }
}
