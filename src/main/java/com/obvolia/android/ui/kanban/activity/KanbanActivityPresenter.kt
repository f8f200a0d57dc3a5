/*
 * Frees the board's kanban component when Moxy destroys this presenter, so the component lives as
 * long as the presenter does.
 */
package com.obvolia.android.ui.kanban.activity

import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState

@InjectViewState
class KanbanActivityPresenter(private val boardId: Long) : RxPresenter<KanbanActivityView>() {

    override fun onDestroy() {
        ComponentManager.instance()
            .releaseKanbanComponent(boardId)
        super.onDestroy()
    }
}
