/*
 * Draws the drafts row as an icon-and-text button that sends HomeEvent.DraftTab through the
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

internal class DraftItem(
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(): Unit {
    // Start padding is 12dp and the other sides are 8dp, the same as the sibling task rows except
    // the team row.
    val modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp)
    val text = stringResource(R.string.dialog_tasks_created_by_me_draft)
    val onPressed = remember(onEventSent) {
      { DraftClick(onEventSent).fire() }
    }
    // The draft icon is drawn at 1.4 times its size, the largest scale among these rows.
    rowButtonImageWithTextAndBadge(
      modifier = modifier,
      iconLeft = R.drawable.ic_draft,
      scaleIcon = 1.4f,
      textLeft = text,
      onPressed = onPressed,
      enabled = true,
    )
  }

  private inner class DraftClick(
    private val onEventSent: (HomeEvent) -> Unit
  ) {
    public fun fire(): Unit {
      onEventSent(HomeEvent.DraftTab)
    }
  }
}
