/*
 * Renders the list of draft cards from paged items and sends user actions back as DraftEvent
 * values. DraftScreenContent reads the paged flow, the current state and the action flow from
 * DraftViewModel, then passes them with the view model's sendEvent to the stateless DraftScreen.
 * The scroll position goes through the view model in both directions. It is sent as a ScrollState
 * event when the screen leaves composition and read back from state.scroll to restore the list the
 * next time the screen is shown.
 */
package app.cards.draft

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.cards7.CardComponents
import app.plan.TaskItem
import app.theme.ThemeProvider
import app.ui.compose.EmptyScreenWithDoubleLineText
import evnetix.DraftEffect
import evnetix.DraftEvent
import evnetix.State as DraftState
import evnetix.DraftViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R

@Composable
fun DraftScreen(
    state: DraftState,
    actionFlow: Flow<DraftEffect>?,
    onEventSent: (DraftEvent) -> Unit,
    evneTix: LazyPagingItems<TaskItem>,
    modifier: Modifier
) {
    val ctx = LocalContext.current

    /**
     * Collects the one-off actions for as long as the screen is shown.
     */
    LaunchedEffect(key1 = "side-effects-key") {
        actionFlow?.onEach { }?.collect()
    }

    val lazyScrollState = rememberLazyListState()

    // Keyed on the context, so the scroll position is also reported whenever the context changes,
    // not only when the screen leaves composition; the view model has to keep this value for the
    // restore below.
    DisposableEffect(ctx) {
        onDispose {
            onEventSent(
                DraftEvent.ScrollState(
                    index = lazyScrollState.firstVisibleItemIndex,
                    offset = lazyScrollState.firstVisibleItemScrollOffset
                )
            )
        }
    }

    // Runs once per entry into composition, so a later change to state.scroll does not move the
    // list; a saved pair of (12, 40) scrolls to item 12, shifted by 40 pixels.
    LaunchedEffect(Unit) {
        lazyScrollState.scrollToItem(
            index = state.scroll.first,
            scrollOffset = state.scroll.second
        )
    }

    // LazyPagingItems reports zero items before the first page arrives, so this placeholder shows
    // both while loading and when there are no drafts.
    if (evneTix.itemCount == 0) {
        EmptyScreenWithDoubleLineText(
            firstLine = stringResource(R.string.created_by_me_placeholder_title),
            secondLine = stringResource(R.string.created_by_me_placeholder_description)
        )
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxHeight(),
            state = lazyScrollState
        ) {
            items(
                count = evneTix.itemCount,
                key = null,
            ) { i ->
                val card = evneTix[i]
                if (card != null) {
                    CardComponents.cardWithBackground(
                        color = ThemeProvider.instance.getColors().cardBackground,
                        firstCard = i == 0,
                        card = card,
                        onClick = {
                            onEventSent(DraftEvent.CardClicked(card.id))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun DraftScreenContent(viewModel: DraftViewModel, modifier: Modifier = Modifier) {
    val evneTix = viewModel.flow.collectAsLazyPagingItems()

    DraftScreen(
        viewModel.state.value,
        viewModel.actionFlow,
        { viewModel.sendEvent(it) },
        evneTix,
        modifier
    )
}
