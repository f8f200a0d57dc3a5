/*
 * Converts a paged stream of server file and link entries into list rows for one media type, then
 * adds date header rows. Each emitted page is mapped item by item, and each branch casts the item
 * to the model its type implies, so the stream's items must match the given type. The header pass
 * then runs over the converted rows.
 */
package app.attachment3

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.extensions.toHeaderDate
import app.files.items.ListItem
import app.link.ChatRepository as LinkRepository
import app.mapping.toAdvocatFile as toDocumentItem
import app.mapping.toMendeleevFile as toImageItem
import app.mapping.toLinkItem
import com.obvolia.android.models.server.AllFilesInterface
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.server.LinkResponse
import com.obvolia.android.models.server.ServerLinkInfo
import com.obvolia.android.models.ui.MediaType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<PagingData<AllFilesInterface>>.linkFlow(
    type: MediaType,
    linkInteractor: LinkRepository
): Flow<PagingData<ListItem>> = map { pagingData ->
    pagingData
        .map { item ->
            when (type) {
                MediaType.IMAGE -> (item as FileModel).toImageItem()
                MediaType.DOCUMENT -> (item as FileModel).toDocumentItem()
                // For links, each item's url is fetched through the repository while the page is
                // being mapped, and the result is cast to ServerLinkInfo before conversion.
                MediaType.LINK -> (linkInteractor.fetch((item as LinkResponse).url) as ServerLinkInfo).toLinkItem()
            }
        }
        // A date header goes before the first item and wherever the header date changes between neighbours.
        .insertSeparators { before: ListItem?, after: ListItem? ->
            if (after == null) {
                // A null after marks the end of the list, so no trailing header is added.
                null
            } else if (before == null) {
                // The first row gets a header only when its base id is nonzero. For example, a
                // first row with id 0 starts the list without a header.
                if (after.getBaseId() != 0L) ListItem.HeaderItem(after.getBaseId().toHeaderDate()) else null
            } else if (before.getBaseId().toHeaderDate() != after.getBaseId().toHeaderDate()) {
                ListItem.HeaderItem(after.getBaseId().toHeaderDate())
            } else {
                null
            }
        }
}
