/*
 * Renders a group's title as single-line medium body text in the title slot of each group row.
 */
package vm

import androidx.compose.runtime.Composable
import app.ui.compose.textBodyMedium
import app.groups3.MenuGroupItem as GroupMenuItem

internal class GroupTitleText(
  private val group: GroupMenuItem
) {
  @Composable
  public fun content(): Unit {
    val title = group.title
    textBodyMedium(
      text = title,
      maxLines = 1,
    )
  }
}
