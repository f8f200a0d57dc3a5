package app.attachments4

import app.adapter.model.DelegateListAdapter
import app.adapter.model.ErrorItemType
import app.adapter.model.ListItem3
import app.adapter.model.LoadingItemType
import app.chat5.LinkClickListener

/**
 * The list of a chat's media: images, files or links, with their date separators and the loading
 * and error rows of the paginator.
 */
class MediaListAdapter(
    linkClickListener: LinkClickListener,
    fileClickCall: (Long) -> Unit,
    openImageCall: (ImageItem) -> Unit
) : DelegateListAdapter() {

    init {
        delegates.put(LoadingItemType().viewType, LoadingItemDelegate())
        delegates.put(ErrorItemType().viewType, ErrorItemDelegate())
        delegates.put(VIEW_TYPE_IMAGE, ImageItemDelegate(openImageCall))
        delegates.put(VIEW_TYPE_FILE, FileItemDelegate(fileClickCall))
        delegates.put(VIEW_TYPE_DATE, DateSeparatorDelegate())
        delegates.put(VIEW_TYPE_LINK, LinkMediaDelegate(linkClickListener))
    }

    fun setItems(items: List<ListItem3>) = updateItems(items)

    private companion object {
        // The view types that ImageItem, FileItem, DateSeparatorItem and LinkItem report.
        const val VIEW_TYPE_IMAGE = 7
        const val VIEW_TYPE_FILE = 8
        const val VIEW_TYPE_DATE = 10
        const val VIEW_TYPE_LINK = 15
    }
}
