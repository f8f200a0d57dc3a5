/*
 * Renders the tab-order settings list and lets the user reorder tabs by dragging. It keeps its own
 * copy of the caller's tab list and shows it in a LazyColumn. On each drag step, the reorder
 * callback moves one entry in that copy and sends a CardMoved event with the same two indices, so
 * the receiver must apply the identical remove-then-insert to stay in step. The MY_PLAN entry
 * shows the active-tabs header and a card that cannot be dragged. The ORDER_SETTINGS entry acts as
 * the available-tabs header. Every other tab is a card with a drag handle.
 */
package app.cards.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.priberel.PribeRelEvent
import app.priberel.State as NavigationState
import app.dashboard.DashboardTab
import app.theme.ThemeProvider
import app.ui.compose.DraggableCard
import app.ui.compose.textTitleMedium
import app.util.extension.offsetUpward
import net.obvolia.android.R
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
internal fun OrderSettingsScreen(state: NavigationState, onEventSent: (PribeRelEvent) -> Unit) {
  // Because remember has no keys, the list is copied from state.settingsTabs only once, on first
  // composition. A later state from the caller does not reset it while the screen stays composed.
  val items = remember { mutableStateOf(state.settingsTabs) }
  val lazyListState = rememberLazyListState()

  // from.index and to.index are positions in the whole list, including the header entries. For
  // example, with [A, B, C] and a move from 2 to 0, removeAt(2) takes C and add(0, C) gives [C, A,
  // B].
  val reorderableLazyColumnState =
    rememberReorderableLazyListState(lazyListState = lazyListState) { from, to ->
      // Move the dragged tab to its new position locally, then report the move.
      items.writeState(items.readState().toMutableList().apply { add(to.index, removeAt(from.index)) })

      onEventSent(PribeRelEvent.CardMoved(from.index, to.index))
    }

  LazyColumn(
    state = lazyListState,
    modifier = Modifier.fillMaxWidth(),
    contentPadding = PaddingValues(16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // Keys are enum ordinals, so a tab may appear only once in the list. Each ReorderableItem must
    // pass the same ordinal, so the drag state can match it to this row.
    items(
      items = items.readState(),
      key = { it.ordinal },
      contentType = { null },
    ) { tab ->
      when (tab) {
        // Shown under the "active tabs" header and not wrapped in a reorderable item.
        DashboardTab.MY_PLAN -> {
          Text(
            text = stringResource(R.string.active_tabs),
            style = ThemeProvider.instance.typography.sectionTitle,
            modifier = Modifier.padding(bottom = 8.dp),
          )
          DraggableCard(content = {
            textTitleMedium(
              text = stringResource(tab.titleId),
              modifier = Modifier.padding(start = 16.dp, top = 13.dp, end = 8.dp, bottom = 14.dp).weight(1f).offsetUpward(),
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
            )
          })
        }

        // This entry is wrapped in ReorderableItem but has no draggable handle, so it can be moved
        // past but cannot be picked up.
        DashboardTab.ORDER_SETTINGS -> {
          ReorderableItem(reorderableLazyColumnState, key = tab.ordinal, content = ComposableSingletons.availableTabsHeader)
        }

        else -> {
          // Elevation animates to 8 dp while the card is dragged and back to 0.4 dp when it is
          // dropped.
          ReorderableItem(reorderableLazyColumnState, key = tab.ordinal) { isDragging ->
            val elevation = animateDpAsState(if (isDragging) 8.dp else .4.dp, label = "elevation")

            DraggableCard(elevation = elevation.value, content = {
              textTitleMedium(
                text = stringResource(tab.titleId),
                modifier = Modifier.padding(start = 16.dp, end = 8.dp).weight(1f).offsetUpward(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
              )
              IconButton(
                modifier = Modifier.padding(horizontal = 8.dp).draggableHandle(),
                onClick = {},
                content = ComposableSingletons.reorderLabel,
              )
            })
          }
        }
      }
    }
  }
}

/**
 * Reads the current list. Reading it during composition makes the LazyColumn recompose after each
 * writeState.
 */
private inline fun MutableState<List<DashboardTab>>.readState(): List<DashboardTab> =
  value

/**
 * Replaces the whole list with a new instance rather than mutating the old one, so the change is
 * seen and readers recompose.
 */
private inline fun MutableState<List<DashboardTab>>.writeState(list: List<DashboardTab>) {
  value = list
}
