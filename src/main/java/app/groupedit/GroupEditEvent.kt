/*
 * Sealed set of user actions the group edit screen sends as ViewEvents; text events carry the new
 * field string.
 */
package app.groupedit

import app.mvi.ViewEvent

sealed class GroupEditEvent : ViewEvent {

    object BackClicked : GroupEditEvent()
    object DismissClicked : GroupEditEvent()
    object DeleteDialogConfirmed : GroupEditEvent()
    object SaveClicked : GroupEditEvent()
    data class TitleText(val text: String) : GroupEditEvent()
    data class DescriptionText(val text: String) : GroupEditEvent()
    object DeleteGroupClicked : GroupEditEvent()
    object DeleteDescriptionClicked : GroupEditEvent()
    /**
     * Both pair elements are star-projected, so handlers must cast them.
     */
    data class AvatarClicked(val uriAndFile: Pair<*, *>) : GroupEditEvent()

}
