/*
 * Defines the actions the attachments screen sends to AttachmentViewModel.handleEvent, each
 * carrying the media type, file item or URL that the view model acts on.
 */
package app.attachment3

import app.mvi.ViewEvent
import com.obvolia.android.models.ui.MediaType
import app.files.items.ListItem as FileItem

sealed class AttachmentEvent : ViewEvent {
    data class AttachmentTypeSelection(val type: MediaType) : AttachmentEvent()

    data class ImageSelection(val image: FileItem) : AttachmentEvent()

    data class FileSelection(val url: String) : AttachmentEvent()

    data class LinkClick(val url: String) : AttachmentEvent()

    data class LinkLongClick(val url: String) : AttachmentEvent()

    object Back : AttachmentEvent()
}
