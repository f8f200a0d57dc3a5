/*
 * Draws one group as a two-line item: GroupTitleText fills the title slot, GroupLabelRow fills the
 * tag line, and a click goes to GroupClickAction, which sends HomeEvent.GroupClicked with the
 * group's boardId.
 */
package vm

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.velvelix.HomeEvent
import app.ui.compose.ListItemImageWithDoubleLine
import app.groups3.MenuGroupItem as GroupMenuItem

internal class GroupListItems(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(group: GroupMenuItem): Unit {
    val groupId = group.groupId
    val avatar = group.avatar
    val title = group.title
    // The lambda is keyed on both the callback and the group, so a row reused for another group
    // gets a handler for that group.
    val onClick = remember(onEventSent, group) {
      { id: Long -> GroupClickAction(onEventSent, group).select(id) }
    }
    ListItemImageWithDoubleLine(
      id = groupId,
      avatar = avatar,
      title = title,
      titleContent = {
        GroupTitleText(group).content()
      },
      subtitleContent = {
        GroupLabelRow(group).content()
      },
      onClick = onClick,
    )
  }
}
