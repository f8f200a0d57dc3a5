/*
 * Holds the attachments screen state: the offered media types, the current one and a loading flag;
 * initially every MediaType entry is offered, with IMAGE selected.
 */
package app.attachment3

import app.mvi.UiState
import com.obvolia.android.models.ui.MediaType

data class AttachmentState(
    val attachmentTypes: List<MediaType>,
    val selectedType: MediaType,
    val loading: Boolean,
) : UiState {
    companion object {
        fun initialState() = AttachmentState(
            attachmentTypes = MediaType.entries,
            selectedType = MediaType.IMAGE,
            loading = true,
        )
    }
}
