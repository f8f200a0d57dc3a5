package com.obvolia.android.ui.groupspace.view.adapters.delegate.items

import app.adapter.model.Identifiable
import com.obvolia.android.models.db.GroupModel

/**
 * A group space entry that opens a card list of one group: its tasks or its ideas. The card list
 * keeps the cards of the group with the given id; tag is the kind of the group.
 */
sealed class GroupSpaceAction : Identifiable {
    abstract val groupId: Long
    abstract val title: String
    abstract val tag: GroupModel.Tag

    data class GroupTasks(override val groupId: Long, override val title: String, override val tag: GroupModel.Tag) : GroupSpaceAction()

    data class GroupIdeas(override val groupId: Long, override val title: String, override val tag: GroupModel.Tag) : GroupSpaceAction()
}
