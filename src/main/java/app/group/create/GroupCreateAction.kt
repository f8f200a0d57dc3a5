/*
 * Declares the user events of the group-creation screen: going back, or picking a group structure
 * tag.
 */
package app.group.create

import app.mvi.ViewEvent
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

sealed class GroupCreateAction : ViewEvent {
    object Back : GroupCreateAction()
    data class GroupStructureSelection(val structure: GroupTagType) : GroupCreateAction()
}
