package com.obvolia.android.ui.groupspace.view.adapters.delegate.items

import app.adapter.model.Identifiable

/**
 * A group space entry that opens a card list of one group: its tasks or its ideas.
 */
sealed class GroupSpaceAction : Identifiable {
    abstract val groupId: Long
    abstract val title: String

    data class GroupTasks(override val groupId: Long, override val title: String) : GroupSpaceAction()

    data class GroupIdeas(override val groupId: Long, override val title: String) : GroupSpaceAction()
}
