/*
 * Renders a paged list of attachments that the user can filter by media type.
 * AllAttachmentsScreenContent draws the filter chips and then chooses what to show from the paging
 * refresh state: a retry block, a loader, an empty message, or one of three type-specific screens.
 * FileScreen, ImageScreen and LinkScreen all read the same LazyPagingItems. Each draws only its
 * own item kind plus header dividers and skips every other kind, then adds a trailing row built by
 * loadEndingBlock from the append state. User actions leave as AttachmentEvent values through
 * onEventSent, while retries call attachments.retry() directly.
 */
package allattachments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.attachment3.AttachmentEvent
import app.attachment3.AttachmentState
import com.obvolia.android.models.ui.MediaType
import app.ui.compose.CircularLoader
import app.ui.compose.DividerWithText
import app.ui.compose.EmptyScreenWithDoubleLineText
import app.ui.compose.CardWithImageAndDoubleLineText as ImageWithText
import app.ui.compose.CommonKt.ListItemIconWithDoubleLineText
import app.ui.compose.ListItemImageWithDoubleLineLink
import app.ui.compose.RetryBlock
import app.ui.compose.filterChipsRow
import app.files.items.ListItem
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.extensions.formatShortDate
import app.extensions.formatFileSize as formatSize
import net.obvolia.android.R

@Composable
fun AllAttachmentsScreenContent(
    state: AttachmentState,
    attachments: LazyPagingItems<ListItem>,
    onEventSent: (AttachmentEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Each chip label is paired with its type. The value passed to onSelected is used to look
        // up a type in state.attachmentTypes, so the event carries that type rather than the raw
        // selection value.
        filterChipsRow(itemLabels = state.attachmentTypes.map { it to it.title },
            selected = state.selectedType,
            onSelected = {
                onEventSent(
                    AttachmentEvent.AttachmentTypeSelection(state.attachmentTypes[it])
                )
            })
        // Only the refresh state is handled here; append progress is shown by each screen's
        // trailing row. A refresh error or a refresh in progress replaces the whole list, even
        // when items were already loaded.
        when (val refreshState = attachments.loadState.refresh) {
            is LoadState.Error -> RetryBlock(modifier = Modifier.fillMaxSize(), onClick = { attachments.retry() })
            is LoadState.Loading -> CircularLoader()
            else -> {
                // This branch is reached only when the refresh is neither loading nor failed, so a
                // zero count means the source returned no items. The same empty text is shown for
                // every selected type.
                if (attachments.itemCount == 0) {
                    EmptyScreenWithDoubleLineText(firstLine = stringResource(R.string.my_space_files_empty_title), secondLine = stringResource(R.string.my_space_files_empty_description))
                } else {
                    // For any selected type other than LINK, DOCUMENT and IMAGE, nothing is drawn
                    // below the chips.
                    when (state.selectedType) {
                        MediaType.LINK -> LinkScreen(attachments = attachments, onClick = { onEventSent(AttachmentEvent.LinkClick(it)) }, onLongClick = { onEventSent(AttachmentEvent.LinkLongClick(it)) })
                        // The file event carries only the item's url, while the image event below
                        // carries the whole item.
                        MediaType.DOCUMENT -> FileScreen(attachments = attachments) { onEventSent(AttachmentEvent.FileSelection(it)) }
                        MediaType.IMAGE -> ImageScreen(attachments = attachments) { onEventSent(AttachmentEvent.ImageSelection(it)) }
                        else -> {}
                    }
                }
            }
        }
    }
}
@Composable
fun FileScreen(
    attachments: LazyPagingItems<ListItem>,
    onClick: (String) -> Unit
) {
    // Both the paged items and the trailing row use this append state, so the footer shows whether
    // more pages are still loading or failed to load.
    val appendState = attachments.loadState.append
    LazyColumn(contentPadding = PaddingValues(bottom = 8.dp)) {
        // attachments[index] tells the pager that this position was accessed, which can trigger
        // loading the next page. If the index is still a placeholder, the call returns null; that
        // falls into the else branch and draws nothing.
        items(attachments.itemCount) { index ->
            val item = attachments[index]
            when (item) {
                is ListItem.AllFilesDocumentItem -> {
                    // The icon comes from the normalized extension of the file name, not from its
                    // URL.
                    val icon = AttachmentFiles.getFileIconRes(FileUtils.normalizeExtension(item.name))
                    // The subtitle combines the formatted size and short date into one localized
                    // string.
                    val techInfo = stringResource(R.string.my_files_tech_info, formatSize(item.size), formatShortDate(item.date))
                    ListItemIconWithDoubleLineText(iconRes = icon,
                        title = item.name,
                        subtitle = techInfo,
                        onClick = { onClick(item.url) })
                }
                is ListItem.HeaderItem ->
                    DividerWithText(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        text = item.title)
                else -> {}
            }
        }
        // This single extra item comes after all paged items. Its content is whatever composable
        // loadEndingBlock returns, and that content is invoked here.
        item {
            loadEndingBlock(appendState, retryAction = { attachments.retry() }).invoke()
        }
    }
}

@Composable
fun ImageScreen(
    attachments: LazyPagingItems<ListItem>,
    onClick: (ListItem) -> Unit
) {
    val appendState = attachments.loadState.append
    // Two fixed columns with 16dp gaps in both directions.
    LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, top = 8.dp),
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The span lambda also reads attachments[it]. A header fills both columns, so every group
        // of images starts on a new row; a null placeholder takes one cell.
        items(count = attachments.itemCount,
            span = {
                // Headers take the full row
                val item = attachments[it]
                GridItemSpan(if (item is ListItem.HeaderItem) 2 else 1)
        }) { index ->
            val item = attachments[index]
            when (item) {
                is ListItem.AllFilesImageItem -> {
                    val techInfo = stringResource(R.string.my_files_tech_info, formatSize(item.size), formatShortDate(item.date))
                    ImageWithText(
                        id = item.id,
                        title = item.name,
                        subtitle = techInfo,
                        imageUrl = item.preview,
                        onClick = { onClick(item) }
                    )
                }
                is ListItem.HeaderItem -> DividerWithText(text = item.title)
                else -> {}
            }
        }
        // The footer spans both columns so the loader or retry block gets the full width instead
        // of one cell.
        item (span = { GridItemSpan(2) }) {
            loadEndingBlock(appendState, retryAction = { attachments.retry() }).invoke()
        }
    }
}

@Composable
fun LinkScreen(
    attachments: LazyPagingItems<ListItem>,
    onClick: (String) -> Unit,
    onLongClick: (String) -> Unit
) {
    val appendState = attachments.loadState.append
    LazyColumn(contentPadding = PaddingValues(bottom = 8.dp)) {
        items(attachments.itemCount) { index ->
            val item = attachments[index]
            when (item) {
                is ListItem.LinkItem -> {
                    // A missing title is shown as an empty string. Both a tap and a long tap pass
                    // the link URL to the caller.
                    ListItemImageWithDoubleLineLink(
                        id = item.id,
                        title = item.title ?: "",
                        subtitle = item.url,
                        imageUrl = item.icon,
                        onClick = { onClick(item.url) },
                        onLongClick = { onLongClick(item.url) },
                    )
                }
                is ListItem.HeaderItem ->
                    DividerWithText(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        text = item.title)
                else -> {}
            }
        }
        item {
            loadEndingBlock(appendState, retryAction = { attachments.retry() }).invoke()
        }
    }
}

// Content shown after the last list item, depending on the paging append state.
fun loadEndingBlock(
    appendState: LoadState,
    retryAction: () -> Unit
): @Composable () -> Unit =
    when (appendState) {
        is LoadState.Loading -> { { CircularLoader() } }
        is LoadState.Error -> { { RetryBlock(modifier = Modifier.fillMaxWidth(), onClick = retryAction) } }
        else -> { {} }
    }
