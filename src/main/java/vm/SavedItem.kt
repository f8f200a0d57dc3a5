/*
 * Draws the saved tasks row as an icon-and-text button that sends HomeEvent.FavoriteTab through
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

internal class SavedItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    val modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp)
    val text = stringResource(R.string.dialog_tasks_dashboard_saved)
    // remember returns the same lambda across recompositions until onEventSent changes, and a
    // SavedClick is built only when the row is pressed.
    val onPressed = remember(onEventSent) {
      { SavedClick(onEventSent).fire() }
    }
    rowButtonImageWithTextAndBadge(
      modifier = modifier,
      iconLeft = R.drawable.ic_saved_28dp,
      textLeft = text,
      onPressed = onPressed,
      enabled = true,
    )
  }

  private inner class SavedClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      onEventSent(HomeEvent.FavoriteTab)
    }
  }
}
