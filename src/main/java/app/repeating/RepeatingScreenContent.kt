/*
 * Shows a paged list of recurring cards, restoring and saving its scroll position through
 * presenter events. RepeatingScreenContent takes the paging flow, the current state and the action
 * flow from the presenter and passes them to RepeatingScreen. When the list enters composition it
 * scrolls to the position held in state.scroll. When it leaves composition, the first visible
 * index and offset are sent back as ScrollChanged, so the presenter can restore the position on a
 * later visit.
 */
package app.repeating

import androidx.compose.foundation.layout.fillMaxSize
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
import app.plan.TaskItem as CardModel
import app.cards7.cardWithBackground
import app.inject.BaseComponent
import app.inject.CardsEvent
import app.inject.CardsPresenter
import app.inject.CardsState
import app.theme.ThemeProvider
import app.ui.compose.EmptyScreenWithDoubleLineText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R

@Composable
fun RepeatingScreen(
    state: CardsState,
    sideEffects: Flow<BaseComponent>?,
    onEventSent: (event: CardsEvent) -> Unit,
    repeatingCards: LazyPagingItems<CardModel>,
    modifier: Modifier
) {
    val context = LocalContext.current
    LaunchedEffect("side-effects-key") {
        // Side effects are collected but currently trigger no reaction.
        sideEffects?.onEach { }?.collect()
    }
    val listState = rememberLazyListState()
    // Keyed on the context, so onDispose runs when the screen leaves composition or the context
    // changes, reporting whatever listState holds at that moment.
    DisposableEffect(context) {
        onDispose {
            onEventSent(
                CardsEvent.ScrollChanged(
                    index = listState.firstVisibleItemIndex,
                    offset = listState.firstVisibleItemScrollOffset
                )
            )
        }
    }

    // The Unit key runs this once each time the screen enters composition; scroll.first is the
    // item index and scroll.second the pixel offset into that item, e.g. (3, 40) starts forty
    // pixels into the fourth card.
    LaunchedEffect(Unit) {
        listState.scrollToItem(index = state.scroll.first, scrollOffset = state.scroll.second)
    }

    // The placeholder is shown whenever the paged list currently holds no items.
    if (repeatingCards.itemCount == 0) {
        EmptyScreenWithDoubleLineText(
            stringResource(R.string.recurrent_placeholder_title),
            stringResource(R.string.recurrent_placeholder_description),
        )
    } else {
        LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
            // Null entries from the pager are skipped, and only the card at index 0 gets a shadow.
            items(repeatingCards.itemCount) { index ->
                repeatingCards[index]?.let { card ->
                    cardWithBackground(
                        color = ThemeProvider.colors.surface,
                        shadowNeeded =  (index == 0),
                        card = card,
                        onClick =  {
                            onEventSent(CardsEvent.CardClicked(card.id))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun RepeatingScreenContent(
    viewModel: CardsPresenter,
    modifier: Modifier = Modifier
) {
    val repeatingCards = viewModel.getCards().collectAsLazyPagingItems()
    // The state value is read at composition time and passed down as a plain value.
    RepeatingScreen(
        state = viewModel.state.value,
        sideEffects = viewModel.actionFlow,
        onEventSent = { event -> viewModel.sendEvent(event) },
        repeatingCards = repeatingCards,
        modifier = modifier
    )
}
