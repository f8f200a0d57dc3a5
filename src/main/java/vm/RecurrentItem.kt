/*
 * Draws the recurring tasks row as an icon-and-text button that sends HomeEvent.SavedTab through
 * the callback given at construction, with the press lambda remembered per onEventSent.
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

internal class RecurrentItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    val modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp)
    val text = stringResource(R.string.tasks_recurrent)
    val onPressed = remember(onEventSent) {
      { RecurrentClick(onEventSent).fire() }
    }
    // No scaleIcon is given, so the icon uses the component's default scale.
    rowButtonImageWithTextAndBadge(
      modifier = modifier,
      iconLeft = R.drawable.ic_recurrent_28dp,
      textLeft = text,
      onPressed = onPressed,
      enabled = true,
    )
  }

  private inner class RecurrentClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      // This row sends SavedTab, while the saved row sends FavoriteTab, so the two rows trigger
      // different events.
      onEventSent(HomeEvent.SavedTab)
    }
  }
}
