/*
 * Shows a list of cards: active cards from the screen state and completed cards from a paged
 * source. When neither is present it shows a loader or an empty placeholder instead.
 * CreatedByMeScreenContent takes the state, action flow and paged items from CardListPresenter and
 * routes every event back through sendEvent. The scroll position goes to the presenter as
 * ScrollChanged when the screen is disposed and is read back from state.scroll on the next entry,
 * so the presenter keeps it between visits.
 */
package cards.createdbyme.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.cards6.CardListPresenter
import app.cards6.CardsEvent
import app.cards6.CardsState
import app.cards6.ComponentBase
import app.ui.compose.CircularLoader
import app.ui.compose.EmptyScreenWithDoubleLineText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.plan.TaskItem
import net.obvolia.android.R
import app.theme.ThemeProvider
import app.cards7.cardWithBackground

@Composable
fun CreatedByMeScreen(
    state: CardsState,
    actionFlow: Flow<ComponentBase>?,
    onEventSent: (event: CardsEvent) -> Unit,
    doneCards: LazyPagingItems<TaskItem>,
    modifier: Modifier
) {
    val context = LocalContext.current
    // The constant key starts collection once per entry into composition, and a recomposition with
    // a different actionFlow does not restart it.
    LaunchedEffect("side-effects-key") {
        // Effects are collected without further handling on this screen.
        actionFlow?.onEach { }?.collect()
    }
    val listState = rememberLazyListState()
    // Reports the current scroll position when the screen leaves composition.
    DisposableEffect(context) {
        onDispose {
            // listState is read only at dispose time, so the event carries the last position
            // reached, for example index 5 with a 30 pixel offset.
            onEventSent.invoke(
                CardsEvent.ScrollChanged(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
        }
    }
    // Restores the saved scroll position.
    LaunchedEffect(Unit) {
        // The pair holds the item index and then the pixel offset. A null value leaves the list at
        // the top, and because the key is Unit, later changes to state.scroll do not scroll again.
        state.scroll?.let { listState.scrollToItem(it.first, it.second) }
    }
    // Loading takes priority, so the placeholder and the list never show while it is true.
    if (state.loading) {
        CircularLoader()
    } else if (state.activeCards.isEmpty() && doneCards.itemCount == 0) {
        EmptyScreenWithDoubleLineText(
            stringResource(R.string.created_by_me_placeholder_title),
            stringResource(R.string.created_by_me_placeholder_description)
        )
    } else {
        LazyColumn(modifier = modifier.fillMaxWidth(), state = listState) {
            if (state.activeCards.isNotEmpty()) {
                // Header keys are resource ids, so they cannot collide with the prefixed string
                // keys of active cards.
                item(key = R.string.dialog_tasks_dashboard_created_by_me) {
                    Text(text = stringResource(R.string.dialog_tasks_dashboard_created_by_me))
                }
                val activeCards = state.activeCards
                items(activeCards, key = { card -> "active" + card.id }) { card ->
                    cardWithBackground(
                        ThemeProvider.colors.activeCardBackground,
                        card = card,
                        onClick = {
                            onEventSent.invoke(CardsEvent.CardClicked(card.id))
                        }
                    )
                }
            }
            // The completed header appears only when the paged source reports at least one item.
            if (doneCards.itemCount > 0) {
                item(key = R.string.dialog_tasks_dashboard_completed_tasks) {
                    Text(text = stringResource(R.string.dialog_tasks_dashboard_completed_tasks))
                }
            }
            // Completed items use the default index keys. Reading doneCards[index] also lets
            // Paging fetch further pages as the list nears the loaded end.
            items(doneCards.itemCount) { index ->
                val card = doneCards[index]
                // A null entry is a placeholder that has not loaded yet, and nothing is drawn for
                // it.
                if (card != null) {
                    cardWithBackground(
                        ThemeProvider.colors.doneCardBackground,
                        card = card,
                        onClick = {
                            onEventSent.invoke(CardsEvent.CardClicked(card.id))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun CreatedByMeScreenContent(viewModel: CardListPresenter, modifier: Modifier = Modifier) {
    val doneCards = viewModel.cards.collectAsLazyPagingItems()
    CreatedByMeScreen(
        viewModel.state.value,
        viewModel.actionFlow,
        { event -> viewModel.sendEvent(event) },
        doneCards,
        modifier
    )
}
