/*
 * Shows the cards as a paged, scrollable list with a sort header above it and a bottom sheet for
 * choosing the sort order. AllScreenContent takes the paged cards, the UI state and the
 * side-effect flow from the presenter and passes them to AllScreen. AllScreen sends every user
 * action back through a single CardsEvent callback. The scroll position makes a round trip through
 * state: it is restored from state.scroll on entry and sent back as a ScrollState event on
 * disposal. The sheet's visibility and its checkmark both read the same CardsUiState.
 */
package app.cards.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.cardactivity.BaseMembersHolder
import app.cardactivity.CardActivityPresenter
import app.cardactivity.CardsEvent
import app.cardactivity.CardsUiState
import app.cards7.cardWithBackground
import app.plan.CardSorting
import app.plan.TaskItem
import app.theme.ThemeProvider
import app.ui.compose.EmptyScreenWithDoubleLineText
import app.ui.compose.ModalBottomSheet
import app.extensions.clickableRipple as clickWithRipple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R

@Composable
fun AllScreen(
    state: CardsUiState,
    sideEffects: Flow<BaseMembersHolder>?,
    onEventSent: (CardsEvent) -> Unit,
    allCards: LazyPagingItems<TaskItem>,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The constant key starts this collection once per entry into composition, and recomposition
    // does not restart it. Emissions are consumed with no action, and a null flow skips collection
    // entirely.
    LaunchedEffect("side-effects-key") {
        sideEffects?.onEach {
            // No side effect needs handling here
        }
            ?.collect()
    }

    val listState = rememberLazyListState()

    // Disposal runs when the screen leaves composition or the context changes. It saves the first
    // visible index and its pixel offset so a later composition can restore them.
    DisposableEffect(context) {
        onDispose {
            onEventSent(CardsEvent.ScrollState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset))
        }
    }

    // Runs once per entry; first is the item index and second is the pixel offset. The index
    // counts the header as item 0, because listState indices include it.
    LaunchedEffect(Unit) {
        listState.scrollToItem(
            state.scroll.first,
            state.scroll.second
        )
    }

    // itemCount is also zero before the first page loads, so the placeholder can appear briefly
    // while loading.
    if (allCards.itemCount == 0) {
        EmptyScreenWithDoubleLineText(
            stringResource(R.string.all_cards_placeholder_title),
            stringResource(R.string.all_cards_placeholder_description)
        )
    } else {
        LazyColumn(
            modifier = modifier.fillMaxHeight(),
            state = listState
        ) {
            // The header row is list index 0, so the card at paging index n sits at list index
            // n+1. Tapping the header sends CardsEvent.Dismiss.
            item {
                Text(
                    text = stringResource(
                        R.string.tasks_all_available_for_me_sorting,
                        stringResource(state.sortSelection.res)
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeProvider.colors.surface)
                        .clickWithRipple { onEventSent(CardsEvent.Dismiss) }
                        .padding(10.dp),
                    color = ThemeProvider.colors.primary,
                    style = ThemeProvider.typography.bodyLarge
                )
            }
            items(allCards.itemCount) {
                // Reading through get can trigger loading of further pages. It yields null for
                // rows not yet loaded, and those rows render nothing.
                val card = allCards[it]
                card?.let {
                    cardWithBackground(
                        color = ThemeProvider.colors.surface,
                        card = card,
                        onClick = { onEventSent(CardsEvent.CardClicked(card.id)) })
                }
            }
        }
    }
    // The sheet is composed in both branches, so the sort order can be changed even when the list
    // is empty; only state.showDialog decides whether it is shown.
    SortBottomSheet(state, onEventSent)
}

@Composable
fun AllScreenContent(
    viewModel: CardActivityPresenter,
    modifier: Modifier = Modifier
) {
    val allCards = viewModel.state2.collectAsLazyPagingItems()
    // The lambda forwards every event unchanged to sendEvent.
    AllScreen(viewModel.state.value, viewModel.actionFlow, { viewModel.sendEvent(it) }, allCards, modifier)
}

@Composable
fun SortBottomSheet(
    state: CardsUiState,
    onEventSent: (CardsEvent) -> Unit
) {
    ModalBottomSheet(
        isShowDialog = state.showDialog,
        onDismiss = { onEventSent(CardsEvent.Back) }) {
        SortBottomSheetContent(state, onEventSent)
    }
}

@Composable
fun SortBottomSheetContent(
    state: CardsUiState,
    onEventSent: (CardsEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        Text(
            text = stringResource(R.string.tasks_sorting),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .align(Alignment.CenterHorizontally),
            style = ThemeProvider.typography.titleMedium
        )
        // Each row's click sends the entry at its own index, which is the same value as sorting.
        CardSorting.entries.forEachIndexed { index, sorting ->
            Box(modifier = Modifier
                .fillMaxWidth()
                .clickWithRipple { onEventSent(CardsEvent.CardSortingSelection(CardSorting.entries[index])) }) {
                Text(
                    text = stringResource(sorting.res),
                    style = ThemeProvider.typography.bodyLarge,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(vertical = 16.dp)
                )
                if (sorting == state.sortSelection) {
                    Icon(
                        painterResource(R.drawable.ic_done_24dp),
                        contentDescription = "selected",
                        modifier = Modifier.align(Alignment.CenterEnd),
                        tint = ThemeProvider.colors.secondary
                    )
                }
                // A divider is drawn under every row except the last; with three entries, rows 0
                // and 1 get one.
                if (index != CardSorting.entries.size - 1) HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart),
                    color = ThemeProvider.colors.outline
                )
            }
        }
    }
}
