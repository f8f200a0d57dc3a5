/*
 * Turns attachment screen events into state changes, navigation and one-off toast effects.
 * Choosing a media type updates selectedType and replaces the paging flow, which the UI reads
 * through getSubscription. The flow is cached in viewModelScope, so collectors share loaded pages
 * while the view model lives.
 */
package app.attachment3

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.attachments3.AttachmentInteractor
import app.extensions.withHttpScheme
import app.link.ChatRepository
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import com.obvolia.android.models.ui.MediaType
import app.files.items.ListItem as FileItem
import app.files.items.ListItem as Link2Row
import app.attachment3.AllAttachmentsEffect as CreatedByMeSections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import net.obvolia.android.R

class AttachmentViewModel(
    private val attachmentInteractor: AttachmentInteractor,
    private val linkInteractor: ChatRepository,
    private val router: AppRouter,
) : BaseViewModel<AttachmentState, AttachmentEvent, CreatedByMeSections>() {

    /**
     * Starts empty, so getSubscription yields no pages until loadAttachments runs. Each type
     * change replaces the flow, so the UI must fetch it again.
     */
    private var subscription: Flow<PagingData<Link2Row>> = emptyFlow()

    override fun createInitialState(): AttachmentState {
        return AttachmentState.initialState()
    }

    override fun handleEvent(event: AttachmentEvent) {
        when (event) {
            is AttachmentEvent.AttachmentTypeSelection -> loadAttachments(event.type)
            is AttachmentEvent.ImageSelection -> openImageViewer(event.image)
            is AttachmentEvent.FileSelection -> router.openUrl(event.url)
            is AttachmentEvent.LinkClick -> router.openUrl(event.url.withHttpScheme())
            is AttachmentEvent.LinkLongClick -> copyLink(event.url)
            is AttachmentEvent.Back -> goBack()
        }
    }

    fun getSubscription() = subscription

    fun loadImages() {
        loadAttachments(MediaType.IMAGE)
    }

    private fun loadAttachments(type: MediaType) {
        setState {
            copy(
                selectedType = type,
            )
        }

        // The interactor's pages for the type go through linkFlow with the link repository before
        // being cached; for example, choosing IMAGE and then another type leaves only the second
        // flow here.
        subscription = attachmentInteractor.getAttachments(type)
            .linkFlow(type, linkInteractor)
            .cachedIn(viewModelScope)
    }

    private fun goBack() {
        router.goBack()
    }

    private fun copyLink(url: String) {
        linkInteractor.remove(url)

        sendAction { CreatedByMeSections.ShowToast(R.string.link_copied) }
    }

    private fun openImageViewer(image: FileItem) {
        // The cast assumes that image events carry AllFilesImageItem; any other ListItem subtype
        // throws ClassCastException here.
        router.openActivity("IMAGE_VIEWER_ACTIVITY", listOf(image as FileItem.AllFilesImageItem))
    }
}
