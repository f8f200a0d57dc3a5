/*
 * User actions on the groups list: going back, or opening one group by id.
 */
package app.search3

import app.mvi.ViewEvent

sealed class GroupEvent2 : ViewEvent {
    object ProfileEvent : GroupEvent2()
    data class GroupSelection(val groupId: Long) : GroupEvent2()
}
