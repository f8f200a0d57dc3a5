/*
 * Draws the "people" header row above the user list, with a title on the left and a tappable
 * invite text on the right that sends HomeEvent.OrgInviteLink through the callback given at
 * construction. The press lambda is remembered per onEventSent.
 */
package vm

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.velvelix.HomeEvent
import app.ui.compose.textBodyMedium
import app.util.extension.clickWithRipple
import net.obvolia.android.R
import app.theme.ThemeProvider
import androidx.compose.foundation.layout.Arrangement

internal class PeopleItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    val title = stringResource(R.string.tasks_people)
    val titleStyle = ThemeProvider.typography.bodyLarge
    val onPressed = remember(onEventSent) {
      { InviteClick(onEventSent).fire() }
    }
    // This row uses the same layout as the my-groups header, so both section headers line up.
    Row(
      modifier = Modifier.padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = title,
        color = ThemeProvider.colors.textPrimary,
        style = titleStyle,
      )
      // The weighted spacer absorbs the free width, so the invite text sits at the right edge.
      Spacer(Modifier.weight(1.0f))
      // Padding follows clickWithRipple, so the 8dp around the text is part of the tappable area.
      textBodyMedium(
        modifier = Modifier.clickWithRipple(
          onClick = onPressed,
          enabled = true,
        ).padding(8.dp),
        text = stringResource(R.string.invite),
        color = ThemeProvider.colors.primary,
      )
    }
  }

  private inner class InviteClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      onEventSent(HomeEvent.OrgInviteLink)
    }
  }
}
