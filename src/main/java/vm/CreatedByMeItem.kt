/*
 * Draws the "created by me" row as an icon-and-text button that sends HomeEvent.CreatedByMeTab
 * through the callback given at construction. The press lambda is remembered per onEventSent, and
 * a CreatedByMeClick is built only when the row is pressed.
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

internal class CreatedByMeItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    val modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp)
    val text = stringResource(R.string.dialog_tasks_dashboard_created_by_me)
    val onPressed = remember(onEventSent) {
      { CreatedByMeClick(onEventSent).fire() }
    }
    // No scaleIcon is passed, so this icon uses the component's default scale, unlike the draft
    // and all-tasks rows.
    rowButtonImageWithTextAndBadge(
      modifier = modifier,
      iconLeft = R.drawable.ic_created_by_me_28dp,
      textLeft = text,
      onPressed = onPressed,
      enabled = true,
    )
  }

  private inner class CreatedByMeClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      onEventSent(HomeEvent.CreatedByMeTab)
    }
  }
}
