/*
 * Provides fixed composable lambdas for the tab-order settings screen: the section header above
 * the available tabs, the drag-handle icon shown inside each draggable tab's button, and a preview
 * that renders OrderSettingsScreen. The header and icon are passed straight into ReorderableItem
 * and IconButton by that screen.
 */
package app.cards.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.priberel.State as NavigationState
import app.dashboard.DashboardTab
import app.theme.ThemeProvider
import androidx.compose.material.icons.Icons
import net.obvolia.android.R
import androidx.compose.material.icons.filled.DragHandle
import sh.calvin.reorderable.ReorderableCollectionItemScope

internal object ComposableSingletons {
  /**
   * The Boolean parameter is the dragging flag from ReorderableItem and is ignored here, so the
   * header looks the same while it is dragged.
   */
  internal val availableTabsHeader: @Composable ReorderableCollectionItemScope.(Boolean) -> Unit = {
    Text(
      text = stringResource(R.string.available_tabs),
      style = ThemeProvider.instance.typography.sectionTitle,
      modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
    )
  }

  internal val reorderLabel: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.DragHandle,
      tint = ThemeProvider.instance.colors.iconTint,
      contentDescription = "Reorder",
    )
  }

  /**
   * Previews the screen with a default state whose tab list holds every DashboardTab except the
   * last one.
   */
  internal val tabsPreview: @Composable () -> Unit = {
    OrderSettingsScreen(
      state = NavigationState.createDefault().copy(settingsTabs = DashboardTab.entries.dropLast(1)),
      onEventSent = {},
    )
  }
}
