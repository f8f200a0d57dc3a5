/*
 * Draws one row of the paged user list: the user at an index is read from LazyPagingItems and
 * shown as a two-line item. The title shows the user's name, the subtitle shows the job title, and
 * a click sends HomeEvent.UserClicked. Each inner class holds one user and renders or handles one
 * part of the row.
 */
package vm

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.compose.LazyPagingItems
import app.velvelix.HomeEvent
import app.ui.compose.ListItemImageWithDoubleLine
import app.ui.compose.textBodyMedium
import app.theme.ThemeProvider
import org.talsara.lite.OrgUserItemLite

internal class GroupItems(
  private val activeUsers: LazyPagingItems<OrgUserItemLite>,
  private val onEventSent: (HomeEvent) -> Unit
) {
  @Composable
  public fun LazyItemScope.content(index: Int): Unit {
    // Indexed reads tell the paging library which position is shown, and they return null for a
    // slot whose item has not loaded yet.
    val user = activeUsers[index]
    // A null user draws nothing, so the slot stays empty until its page arrives.
    if (user != null) {
      ListItemImageWithDoubleLine(
        id = user.id,
        avatar = user.avatar,
        title = user.name,
        titleContent = {
          GroupIcon(user).content()
        },
        subtitleContent = {
          GroupSubtitle(user).content()
        },
        onClick = { id ->
          GroupSelectClick(onEventSent, user).select(id)
        },
      )
    }
  }

  private inner class GroupIcon(
    private val user: OrgUserItemLite
  ) {
    @Composable
    public fun content(): Unit {
      textBodyMedium(
        text = user.name,
        maxLines = 1,
      )
    }
  }

  private inner class GroupSubtitle(
    private val user: OrgUserItemLite
  ) {
    @Composable
    public fun content(): Unit {
      val jobTitle = user.jobTitle
      val text = if (jobTitle == null) "" else jobTitle
      Text(
        text = text,
        color = ThemeProvider.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ThemeProvider.typography.bodyMedium,
      )
    }
  }

  private inner class GroupSelectClick(
    private val onEventSent: (HomeEvent) -> Unit,
    private val user: OrgUserItemLite
  ) {
    // The clicked id is ignored; the user's own id is sent
    public fun select(id: Long): Unit {
      onEventSent(HomeEvent.UserClicked(user.id))
    }
  }
}
