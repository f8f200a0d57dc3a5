/*
 * Shows the favourites as a lazy column, or a two-line placeholder when the paged list has no
 * items. The scroll position lives in the view model's state as a pair of first visible index and
 * pixel offset. The screen scrolls there once on entry and sends the live list position back as a
 * ScrollState event when it leaves.
 */
package app.favorite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.collectAsLazyPagingItems
import app.cards7.cardWithBackground
import app.theme.ThemeProvider
import app.ui.compose.EmptyScreenWithDoubleLineText
import cards.favorite.ui.FavoriteEvent
import cards.favorite.ui.FavoriteViewModel
import net.obvolia.android.R

/**
 * The saved cards, paged from the view model; a tap opens the card. The list position is reported
 * when the screen leaves and restored when it comes back.
 */
@Composable
fun FavoriteScreenContent(viewModel: FavoriteViewModel, modifier: Modifier = Modifier) {
    // Indexed access below can give null for an item whose page has not loaded yet, so each row
    // checks for null before drawing.
    val cards = viewModel.cards.collectAsLazyPagingItems()
    val scroll = viewModel.state.value.scroll
    val listState = rememberLazyListState()
    // Keyed on Unit, so the dispose runs only when this composable leaves the composition, and it
    // saves the position the user last saw.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.sendEvent(
                FavoriteEvent.ScrollState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
            )
        }
    }
    // Also keyed on Unit: the restore runs once on entry, so later changes to the stored scroll do
    // not move the list.
    LaunchedEffect(Unit) {
        listState.scrollToItem(scroll.first, scroll.second)
    }
    // The item count is also 0 before the first page arrives, so the placeholder can show briefly
    // while loading.
    if (cards.itemCount == 0) {
        EmptyScreenWithDoubleLineText(
            stringResource(R.string.favorite_placeholder_title),
            stringResource(R.string.favorite_placeholder_description)
        )
    } else {
        LazyColumn(modifier = modifier.fillMaxWidth(), state = listState) {
            items(cards.itemCount) { index ->
                val card = cards[index]
                if (card != null) {
                    // Only the first row, at index 0, gets a shadow.
                    cardWithBackground(
                        color = ThemeProvider.colors.surface,
                        card = card,
                        onClick = { viewModel.sendEvent(FavoriteEvent.CardClicked(card.id)) },
                        shadowNeeded = index == 0,
                    )
                }
            }
        }
    }
}
