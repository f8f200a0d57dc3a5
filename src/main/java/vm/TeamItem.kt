/*
 * Draws the team row as an icon-and-text button that sends HomeEvent.MyPlanTab through the
 * callback given at construction, with the press lambda remembered per onEventSent.
 */
package vm

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.velvelix.HomeEvent
import app.ui.compose.rowButtonImageWithTextAndBadge
import net.obvolia.android.R

internal class TeamItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    // Start padding is 14dp, 2dp more than the other icon rows, while top, end and bottom stay at
    // 8dp.
    val modifier = Modifier.padding(14.dp, 8.dp, 8.dp, 8.dp)
    val text = stringResource(R.string.tasks_tab_team)
    val onPressed = remember(onEventSent) {
      { TeamClick(onEventSent).fire() }
    }
    // The users icon is drawn slightly smaller than its size, at a scale of 0.95.
    rowButtonImageWithTextAndBadge(
      modifier = modifier,
      iconLeft = R.drawable.ic_users,
      scaleIcon = 0.95f,
      textLeft = text,
      onPressed = onPressed,
      enabled = true,
    )
  }

  private inner class TeamClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      onEventSent(HomeEvent.MyPlanTab)
    }
  }
}
