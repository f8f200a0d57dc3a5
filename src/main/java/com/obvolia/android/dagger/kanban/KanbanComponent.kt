/*
 * Kanban-scoped subcomponent for the board activity, the board picker dialog and the board
 * fragment; the builder must receive a KanbanModule, which carries the board id, before build().
 */
package com.obvolia.android.dagger.kanban

import com.obvolia.android.dagger.KanbanScope
import com.obvolia.android.ui.kanban.activity.KanbanActivity
import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerDialogFragment
import com.obvolia.android.ui.kanban.fragment.KanbanFragment
import dagger.Subcomponent

@KanbanScope
@Subcomponent(modules = [KanbanModule::class])
interface KanbanComponent {

    @Subcomponent.Builder
    interface Builder {
        fun module(module: KanbanModule): Builder
        fun build(): KanbanComponent
    }

    fun inject(activity: KanbanActivity)
    fun inject(fragment: BoardsPickerDialogFragment)
    fun inject(fragment: KanbanFragment)
}
