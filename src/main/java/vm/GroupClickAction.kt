package vm

import app.velvelix.HomeEvent
import app.groups3.MenuGroupItem as GroupMenuItem

/**
 * Sends the group's boardId, which is a separate field from the groupId shown as the row id.
 */
internal class GroupClickAction(
  private val onEventSent: (HomeEvent) -> Unit,
  private val group: GroupMenuItem
) {
  // The clicked id is ignored; the group's board id is sent
  public fun select(id: Long): Unit {
    onEventSent(HomeEvent.GroupClicked(group.boardId))
  }
}
