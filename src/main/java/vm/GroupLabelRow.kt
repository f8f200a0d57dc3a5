/*
 * Draws the subtitle of a group row: an icon and a label, both chosen from group.tag and tinted
 * with the secondary text color. Team, project and process tags get their own icons and any other
 * tag falls back to the chat icon, while the label text always comes from the tag's
 * getStringResource.
 */
package vm

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.getStringResource
import app.groups3.MenuGroupItem as GroupMenuItem
import net.obvolia.android.R
import androidx.compose.material3.FilterChipDefaults
import app.theme.ThemeProvider

internal class GroupLabelRow(
  private val group: GroupMenuItem
) {
  @Composable
  public fun content(): Unit {
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      val icon = when (group.tag) {
        GroupModel.Tag.TEAM -> R.drawable.ic_department
        GroupModel.Tag.PROJECT -> R.drawable.ic_project
        GroupModel.Tag.PROCESS -> R.drawable.ic_process
        else -> R.drawable.ic_chat
      }
      // size is applied before padding, so the 4dp gap before the label is carved out of the fixed
      // IconSize box rather than added to it, and the drawn icon is 4dp narrower.
      val iconModifier = Modifier.size(FilterChipDefaults.IconSize).padding(end = 4.dp)
      Icon(
        painter = painterResource(icon),
        contentDescription = "Done",
        modifier = iconModifier,
        tint = ThemeProvider.colors.textSecondary,
      )
      Text(
        text = stringResource(group.tag.getStringResource()),
        color = ThemeProvider.colors.textSecondary,
        style = ThemeProvider.typography.bodyMedium,
      )
    }
  }
}
