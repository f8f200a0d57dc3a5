/*
 * Draws the "all tasks" row of the home bottom sheet as an icon-and-text button that sends
 * HomeEvent.AllCardsTab through the callback given at construction. The press lambda is remembered
 * per onEventSent, so a new one is made only when that callback changes, and an AllTasksClick is
 * built only when the row is pressed.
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

internal class AllTasksItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    // Padding arguments run start, top, end, bottom: 12dp before the icon and 8dp on the other
    // three sides.
    val modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp)
    val text = stringResource(R.string.tasks_tab_all)
    val onPressed = remember(onEventSent) {
      { AllTasksClick(onEventSent).fire() }
    }
    rowButtonImageWithTextAndBadge(
      modifier = modifier,
      iconLeft = R.drawable.ic_all_cards,
      scaleIcon = 1.1f,
      textLeft = text,
      onPressed = onPressed,
      enabled = true,
    )
  }

  private inner class AllTasksClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      onEventSent(HomeEvent.AllCardsTab)
    }
  }
}
