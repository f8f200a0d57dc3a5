package app.cards.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.priberel.NavigationState
import app.dashboard.DashboardTab
import app.theme.ThemeProvider
import m0.b_2
import net.obvolia.android.R
import o0.f_2
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Shared lambda instances held in one object, so recomposition reuses them rather than creating
 * new ones.
 */
internal object ComposableSingletons {
  /**
   * The Boolean drag flag is ignored and no handle is attached, so this header never starts a drag
   * itself.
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
      imageVector = f_2.a(b_2.a),
      tint = ThemeProvider.instance.colors.iconTint,
      contentDescription = "Reorder",
    )
  }

  /**
   * Preview with every tab active except the last entry; events are dropped.
   */
  internal val tabsPreview: @Composable () -> Unit = {
    OrderSettingsScreen(
      state = NavigationState.initial().copy(activeTabs = DashboardTab.entries.dropLast(1)),
      onEventSent = {},
    )
  }
}
