/*
 * Draws a horizontal row of filter chips, one per navigation tab, and below it the screen for the
 * tab whose ordinal matches state.selectedTab. Chips with a positive counter are wrapped in a
 * badge, and the selected chip gets a drawn circle as its leading icon. The shared LazyListState
 * ties the parts together: its first visible index and offset are sent out as TabCountsChanged on
 * every chip click and on disposal, and are restored from state.filterScroll whenever the selected
 * tab changes. Each content branch gets its view model through viewModelFactory, and user actions
 * leave only through onEventSent, never by changing state here.
 */
package app.cards.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cardactivity.CardActivityPresenter
import app.cards.draft.DraftScreenContent as showDraftScreen
import app.cards.myplan.MyPlanViewModel as TeamTasksViewModel
import app.repeating.RepeatingScreenContent
import app.cards.ui2.AllScreenContent
import app.cards6.CardListPresenter
import app.priberel.PribeRelEvent
import app.priberel.State as NavigationState
import app.dashboard.DashboardTab
import app.favorite.FavoriteScreenContent
import app.inject.CardsPresenter
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import cards.createdbyme.ui.CreatedByMeScreenContent as createdByMeScreenContent
import cards.favorite.ui.FavoriteViewModel
import evnetix.DraftViewModel
import myplan.ui.MyPlanScreenContent

/**
 * The opt-in covers the Material3 chip and badge APIs used below; the function holds no state of
 * its own beyond the remembered list state, so everything shown is derived from state on each
 * recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CommonTasksLiteScreenContent(
    viewModelFactory: ViewModelProvider.Factory,
    state: NavigationState,
    onEventSent: (PribeRelEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is used only as the key of the DisposableEffect below, so a new context disposes
    // the old effect, which also sends a scroll report, and registers a fresh one.
    val context = LocalContext.current
    // Remembered across recompositions so the dispose callback and the chip click handlers read
    // the row's live scroll position rather than a fresh zero state.
    val listState = rememberLazyListState()
    // Reports the tab row's scroll position when the screen leaves composition
    DisposableEffect(context) {
        onDispose {
            // This is the same event the chip clicks send, so the parent receives the latest index
            // and pixel offset even when the screen is left without a chip click.
            onEventSent(
                PribeRelEvent.TabCountsChanged(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
        }
    }
    // Runs on first composition and again each time selectedTab changes, moving the row to the
    // saved pair, where first is the item index and second the pixel offset within that item.
    LaunchedEffect(key1 = state.selectedTab) {
        listState.scrollToItem(state.filterScroll.first, state.filterScroll.second)
    }
    // Keyed on settingsTabs, so it runs on first composition and whenever that value changes, even
    // if the selected tab stays the same.
    LaunchedEffect(key1 = state.settingsTabs) {
        // On any tab other than MY_PLAN the row jumps to the last chip: with five tabs it scrolls
        // to index 4. The size check keeps an empty list at index 0 rather than -1, and one tab
        // also lands on 0.
        if (state.selectedTab != DashboardTab.MY_PLAN.ordinal) {
            listState.scrollToItem(
                index =
                if (state.navigationTabs.size > 1)
                    state.navigationTabs.size - 1
                else
                    0
            )
        }
    }
    // The chip row sits on top, and the content chosen by the when block fills the space under it.
    Column(
        modifier = modifier
    ) {
        // Chips keep 16dp of padding at both ends of the row and 8dp between neighbours.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // selected and the leading icon both compare the tab's ordinal with selectedTab.
            itemsIndexed(state.navigationTabs) { index, tabInfo ->
                if (tabInfo.counter > 0) {
                    // Only counters above zero reach this branch; the end padding comes from
                    // ComposeUtil.dpForDigits applied to the counter, so the room beside the chip
                    // follows the count.
                    BadgedBox(
                        modifier = Modifier.padding(end = ComposeUtil.dpForDigits(tabInfo.counter)),
                        badge = {
                            Badge(
                                modifier = Modifier.offset(x = (-7).dp, y = 1.5.dp),
                                containerColor = ThemeProvider.colors.error
                            ) {
                                // Counts are capped for display: 42 shows as "42", 999 as "999",
                                // and 1200 as "999+".
                                Text(
                                    text = if (tabInfo.counter > 999)
                                        "999+"
                                    else
                                        tabInfo.counter.toString(),
                                    color = Color.White
                                )
                            }
                        }
                    ) {
                        // On click the scroll position is sent before TabSelected, so the parent
                        // has the current offset before the selection changes and the effect keyed
                        // on selectedTab scrolls the row.
                        FilterChip(
                            modifier = Modifier.offset(y = (-2).dp),
                            selected = tabInfo.ordinal == state.selectedTab,
                            colors = FilterChipDefaults.filterChipColors(
                                containerColor = ThemeProvider.colors.chipContainer,
                                labelColor = ThemeProvider.colors.onSurfaceVariant,
                                selectedContainerColor = ThemeProvider.colors.chipSelectedContainer,
                                selectedLabelColor = ThemeProvider.colors.primary,
                                selectedLeadingIconColor = ThemeProvider.colors.primary
                            ),
                            shape = CircleShape,
                            leadingIcon = if (tabInfo.ordinal == state.selectedTab) {
                                {
                                    // The radius is half the box's larger side, so each circle
                                    // fills the 20dp canvas beside the label. The second
                                    // circle draws a 1dp white ring at the same radius.
                                    Canvas(
                                        modifier = Modifier.size(20.dp),
                                        onDraw = {
                                            drawCircle(
                                                color = Gradients.callToAction,
                                                radius = this.size.maxDimension / 2
                                            )
                                            drawCircle(
                                                color = Color.White,
                                                style = Stroke(width = 1.dp.toPx()),
                                                radius = this.size.maxDimension / 2
                                            )
                                        }
                                    )
                                }
                            } else null,
                            onClick = {
                                onEventSent(
                                    PribeRelEvent.TabCountsChanged(
                                        listState.firstVisibleItemIndex,
                                        listState.firstVisibleItemScrollOffset
                                    )
                                )
                                onEventSent(PribeRelEvent.TabSelected(tabInfo.ordinal))
                            },
                            label = {
                                Text(
                                    modifier = Modifier,
                                    text = stringResource(id = tabInfo.titleId),
                                    fontSize = ThemeProvider.typography.tabLabel.fontSize
                                )
                            }
                        )
                    }
                } else {
                    // Same chip as the badged branch, used for counters of zero or below; any
                    // change to colors, the icon or the click order must be made in both places to
                    // keep the two looking and behaving alike.
                    FilterChip(
                        modifier = Modifier.offset(y = (-2).dp),
                        selected = tabInfo.ordinal == state.selectedTab,
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = ThemeProvider.colors.chipContainer,
                            labelColor = ThemeProvider.colors.onSurfaceVariant,
                            selectedContainerColor = ThemeProvider.colors.chipSelectedContainer,
                            selectedLabelColor = ThemeProvider.colors.primary,
                            selectedLeadingIconColor = ThemeProvider.colors.primary
                        ),
                        shape = CircleShape,
                        leadingIcon = if (tabInfo.ordinal == state.selectedTab) {
                            {
                                Canvas(
                                    modifier = Modifier.size(20.dp),
                                    onDraw = {
                                        drawCircle(
                                            color = Gradients.callToAction,
                                            radius = this.size.maxDimension / 2
                                        )
                                        drawCircle(
                                            color = Color.White,
                                            style = Stroke(width = 1.dp.toPx()),
                                            radius = this.size.maxDimension / 2
                                        )
                                    }
                                )
                            }
                        } else null,
                        onClick = {
                            onEventSent(
                                PribeRelEvent.TabCountsChanged(
                                    listState.firstVisibleItemIndex,
                                    listState.firstVisibleItemScrollOffset
                                )
                            )
                            onEventSent(PribeRelEvent.TabSelected(tabInfo.ordinal))
                        },
                        label = {
                            Text(
                                text = stringResource(id = tabInfo.titleId),
                                fontSize = ThemeProvider.typography.tabLabel.fontSize
                            )
                        }
                    )
                }
            }
        }
        // A selectedTab that matches no listed tab gives null here, which falls through to the
        // MY_PLAN content, so the area below the row still shows a screen.
        when (state.navigationTabs.firstOrNull { it.ordinal == state.selectedTab }) {
            null, DashboardTab.MY_PLAN -> {
                // The explicit key keeps this instance apart from the TEAM_PLAN one of the same
                // class; without distinct keys both branches would receive a single instance
                // shared by class.
                val teamTasksViewModel = viewModel<TeamTasksViewModel>(
                    key = "MY_PLAN",
                    factory = viewModelFactory
                )
                // Called on every recomposition of this branch, passing the currently selected
                // card id from state into the view model before its screen is drawn.
                teamTasksViewModel.selectCard(state.selectedCardId)
                MyPlanScreenContent(viewModel = teamTasksViewModel)
            }
            DashboardTab.ALL_CARDS -> {
                // Without a key, viewModel returns one instance per class from the current
                // ViewModelStoreOwner, so switching tabs and back reuses the same presenter
                // instead of building a new one.
                val cardActivityPresenter = viewModel<CardActivityPresenter>(
                    factory = viewModelFactory
                )
                AllScreenContent(viewModel = cardActivityPresenter)
            }
            DashboardTab.CREATED_BY_ME -> {
                val cardListPresenter = viewModel<CardListPresenter>(
                    factory = viewModelFactory
                )
                createdByMeScreenContent(viewModel = cardListPresenter)
            }
            DashboardTab.DRAFT -> {
                val draftViewModel = viewModel<DraftViewModel>(
                    factory = viewModelFactory
                )
                showDraftScreen(viewModel = draftViewModel)
            }
            DashboardTab.FAVORITE -> {
                val favoriteViewModel = viewModel<FavoriteViewModel>(
                    factory = viewModelFactory
                )
                FavoriteScreenContent(viewModel = favoriteViewModel)
            }
            DashboardTab.REPEATING -> {
                val cardsPresenter = viewModel<CardsPresenter>(
                    factory = viewModelFactory
                )
                RepeatingScreenContent(viewModel = cardsPresenter)
            }
            DashboardTab.TEAM_PLAN -> {
                val teamTasksViewModel = viewModel<TeamTasksViewModel>(
                    key = "TEAM_PLAN",
                    factory = viewModelFactory
                )
                // Unlike the MY_PLAN branch, this passes the fixed value -1L instead of
                // state.selectedCardId, on every recomposition of this branch.
                teamTasksViewModel.selectCard(-1L)
                MyPlanScreenContent(viewModel = teamTasksViewModel)
            }
            // This tab has no view model; it gets the navigation state and the event callback
            // directly. Tabs not named in this block match the empty else branch and show nothing
            // under the chips.
            DashboardTab.ORDER_SETTINGS -> {
                OrderSettingsScreen(
                    state = state,
                    onEventSent = onEventSent
                )
            }
            else -> {}
        }
    }
}
