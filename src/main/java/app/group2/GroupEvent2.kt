/*
 * Lists the user actions the group-creation screen reports. The objects carry no data. The data
 * classes carry typed text, a picked avatar pair or a member id.
 */
package app.group2

import app.mvi.ViewEvent

sealed class GroupEvent2 : ViewEvent {
    object CloseClicked : GroupEvent2()
    object BackClicked : GroupEvent2()
    object CancelClicked : GroupEvent2()
    object SubmitClicked : GroupEvent2()
    data class AvatarClicked(val uriAndFile: Pair<*, *>) : GroupEvent2()
    data class TitleText(val text: String) : GroupEvent2()
    data class DescriptionText(val text: String) : GroupEvent2()
    data class MemberClicked(val id: Long) : GroupEvent2()
}
