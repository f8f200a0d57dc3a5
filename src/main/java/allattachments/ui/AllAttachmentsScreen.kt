/*
 * Wires the attachments view model into the screen UI. The destination composable collects the
 * paged attachment list and passes the view model's current state, its one-off effect flow and its
 * event sink down to the screen. While the screen is shown, it collects toast effects in a
 * launched effect. It also builds a scaffold whose content is the attachment list, padded by the
 * scaffold's insets and painted with the theme background. User events from both the app bar and
 * the list body go to the same onEventSent callback.
 */
package allattachments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.attachment3.AllAttachmentsEffect
import app.attachment3.AttachmentEvent
import app.attachment3.AttachmentState
import app.attachment3.AttachmentViewModel
import app.files.items.ListItem
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.extensions.showToastRes as showToastIfAttached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.theme.ThemeProvider

@Composable
fun AllAttachmentsScreen(
    state: AttachmentState,
    effects: Flow<AllAttachmentsEffect>?,
    onEventSent: (event: AttachmentEvent) -> Unit,
    attachments: LazyPagingItems<ListItem>,
) {
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(false) }
    val title = remember { mutableStateOf("") }
    val body = remember { mutableStateOf("") }

    // Collects one-off effects for as long as the screen is shown
    LaunchedEffect(key1 = "side-effects-key") {
        // With a null flow the safe calls skip collection entirely, and the constant key means
        // recomposition never restarts this collector.
        effects?.onEach { effect ->
            when (effect) {
                is AllAttachmentsEffect.ShowToast -> {
                    context.showToastIfAttached(effect.message)
                }
            }
        }?.collect()
    }

    AllAttachmentsScaffold(
        title = stringResource(id = net.obvolia.android.R.string.my_space_files),
        hasBackButton = true,
        content = { paddingValues ->
            AllAttachmentsScreenContent(
                state,
                attachments,
                { event -> onEventSent(event) },
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeProvider.colors.background),
            )
        },
        onEventSent = { event -> onEventSent(event) },
    )
}

@Composable
fun AllAttachmentsScreenDestination(
    viewModel: AttachmentViewModel,
) {
    // Turns the paged subscription into items that the list reads page by page.
    val attachments = viewModel.getSubscription().collectAsLazyPagingItems()
    AllAttachmentsScreen(
        state = viewModel.state.value,
        effects = viewModel.actionFlow,
        onEventSent = { event -> viewModel.sendEvent(event) },
        attachments = attachments,
    )
}
