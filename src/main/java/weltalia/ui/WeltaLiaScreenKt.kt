/*
 * Renders a group selection screen from a GroupSelectionState: a row of type filter chips above
 * either a centered empty message or a two-column grid of group cards, split into up to three
 * titled sections. User actions leave only through onEventSent. Tapping a chip sends
 * GroupTypeSelection with the first element of the chosen entry in state.groupTypes. Tapping a
 * card sends GroupSelection with that card's id. The grid's scroll state is remembered across
 * recompositions and reset to the top whenever the selected type changes.
 */
package weltalia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import app.groups2.GroupSelectionEvent
import app.groups2.GroupSelectionState
import app.ui.compose.TextComponents
import app.ui.compose.cardWithImageAndDoubleLineText
import app.ui.compose.filterChipsRow
import net.obvolia.android.R

@Composable
internal fun WeltaLiaScreenContent(
    state: GroupSelectionState,
    onEventSent: (GroupSelectionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created outside the if/else so the LaunchedEffect below can reach it, and so the scroll
    // position survives recompositions while this composable stays in composition.
    val gridState = rememberLazyGridState()


    // Jump back to the top whenever another group type is selected
    LaunchedEffect(state.selectedType) {
        // Jumps without animation to item 0 at offset 0. The effect runs once on first composition
        // and again only when selectedType changes, not on other state updates.
        gridState.scrollToItem(0, 0)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The callback's argument is used as an index into state.groupTypes, so it must be within
        // that list's bounds.
        filterChipsRow(state.groupTypes, state.selectedType) {
            // The event carries the first element of the chosen entry, not the index itself.
            onEventSent(GroupSelectionEvent.GroupTypeSelection(state.groupTypes[it].first))
        }

        // True only when all three lists are empty. With just one group in watcherGroups, the grid
        // is shown and holds only the watcher section.
        val noGroups = state.responsibleGroups.isEmpty() &&
                state.watcherGroups.isEmpty() &&
                state.otherGroups.isEmpty()

        if (noGroups) {
            // weight(1f) gives the box the Column's height left below the chips, so the message is
            // centered in that space rather than right under the chips.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                TextComponents.textTitleMedium(
                    text = stringResource(R.string.teams_empty),
                    textAlign = TextAlign.Center
                )
            }
        } else {

            // Each section header spans both columns, so every section starts on a fresh row. For
            // example, three responsible groups give a header row, a row of two cards, then a row
            // with one card before the next header.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                state = gridState,
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (state.responsibleGroups.isNotEmpty()) {
                    // Keys must be unique across the whole grid. Headers use resource ids and
                    // cards use group ids, so the same group must not appear in more than one
                    // list.
                    item(
                        key = R.string.me_responsible_groups_label,
                        span = { GridItemSpan(2) }
                    ) {
                        TextComponents.textTitleMedium(
                            text = stringResource(R.string.me_responsible_groups_label)
                        )
                    }
                    items(
                        state.responsibleGroups,
                        key = { omg -> omg.id }
                    ) {
                        // userActiveCount is passed twice: first to choose the plural form, then
                        // as the format argument. For example, 1 selects the singular form and 5
                        // selects the plural form showing 5.
                        cardWithImageAndDoubleLineText(
                            it.id,
                            it.title,
                            pluralStringResource(
                                R.plurals.group_participants_short_plural,
                                it.userActiveCount,
                                it.userActiveCount
                            ),
                            it.avatar,
                            onCardClick = { id ->
                                onEventSent(GroupSelectionEvent.GroupSelection(id))
                            }
                        )
                    }
                }

                // Like the section above, the header is emitted only when the list has items, so
                // an empty section leaves no label behind.
                if (state.watcherGroups.isNotEmpty()) {
                    item(
                        key = R.string.me_watcher_groups_label,
                        span = { GridItemSpan(2) }
                    ) {
                        TextComponents.textTitleMedium(
                            text = stringResource(R.string.me_watcher_groups_label)
                        )
                    }
                    items(
                        state.watcherGroups,
                        key = { omg -> omg.id }
                    ) {
                        cardWithImageAndDoubleLineText(
                            it.id,
                            it.title,
                            pluralStringResource(
                                R.plurals.group_participants_short_plural,
                                it.userActiveCount,
                                it.userActiveCount
                            ),
                            it.avatar,
                            onCardClick = { id ->
                                onEventSent(GroupSelectionEvent.GroupSelection(id))
                            }
                        )
                    }
                }

                // Always the last section, below responsible and watcher groups when those are
                // present.
                if (state.otherGroups.isNotEmpty()) {
                    item(
                        key = R.string.me_available_groups_label,
                        span = { GridItemSpan(2) }
                    ) {
                        TextComponents.textTitleMedium(
                            text = stringResource(R.string.me_available_groups_label)
                        )
                    }
                    items(
                        state.otherGroups,
                        key = { omg -> omg.id }
                    ) {
                        cardWithImageAndDoubleLineText(
                            it.id,
                            it.title,
                            pluralStringResource(
                                R.plurals.group_participants_short_plural,
                                it.userActiveCount,
                                it.userActiveCount
                            ),
                            it.avatar,
                            onCardClick = { id ->
                                onEventSent(GroupSelectionEvent.GroupSelection(id))
                            }
                        )
                    }
                }
            }
        }
    }
}
