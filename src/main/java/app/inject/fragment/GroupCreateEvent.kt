/*
 * Defines the two events the group-create screen sends: going back and picking a structure.
 */
package app.inject.fragment

import app.mvi.ViewEvent
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

sealed class GroupCreateEvent : ViewEvent {

    object BackClicked : GroupCreateEvent()

    data class GroupStructureSelection(val structure: GroupTagType) : GroupCreateEvent()
}
