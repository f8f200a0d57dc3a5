/*
 * Shows a message's image attachments as a pageable list. The presenter keeps a list sized to the
 * server-reported image count, filled with empty placeholders until each image is fetched. bind
 * must run first: it sets the view, builds the list and fills the opened image's slot.
 * loadAttachment then fills other slots on demand. All results are observed on the Android main
 * thread, and dispose cancels pending requests.
 */
package chat.ui

import app.attachments3.AttachmentInteractor
import app.emoji.model.ErrorMessageHandler
import app.models.attachment.UiChatAttachmentInfo
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.chat.viewstate.ChatListView as IChatImagesView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

class ChatImagesPresenter(
    private val messageId: Long,
    private val attachmentInteractor: AttachmentInteractor,
    private val errorHandler: ErrorMessageHandler
) {

    private val disposables = CompositeDisposable()
    /**
     * Reading this before bind has set it throws IllegalStateException.
     */
    private var viewState: IChatImagesView by Delegates.notNull()
    private var attachments = mutableListOf<UiChatAttachmentInfo>()

    /**
     * If the attachment has no messageId, nothing is requested and the list stays empty. For
     * example, count 5 and current 2 give five placeholders, with the passed attachment at index
     * 2.
     */
    fun bind(attachment: UiChatAttachmentInfo, iView: IChatImagesView) {
        viewState = iView
        attachment.messageId?.let { id ->
            attachmentInteractor.getImagePosition(id.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .toMaybe()
                .subscribeBy(
                    onError = this::handleError,
                    onSuccess = {
                        attachments = MutableList(it.count) { UiChatAttachmentInfo() }
                        updateAttachmentAt(it.current, attachment)
                        viewState.updateItems(attachments, it.current)
                    }
                ).addTo(disposables)
        }
    }

    fun dispose() {
        // clear cancels pending requests but keeps the container usable, so bind can subscribe
        // again later.
        disposables.clear()
    }

    /**
     * The index must fall within the list built by bind, or the lookup throws. A null link marks
     * an unfetched placeholder. The fetch uses the constructor's messageId, not the one on the
     * bound attachment.
     */
    fun loadAttachment(index: Int) {
        if (attachments[index].link == null) {
            attachmentInteractor.getAttachment(messageId, index)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.insertItems(index, attachments) }
                .doFinally { viewState.insertItems(index, attachments) }
                .subscribe({
                    // The fetched result replaces the placeholder before the view gets the whole
                    // list.
                    updateAttachmentAt(index, UiChatAttachmentInfo(it))
                    viewState.replaceItems(attachments)
                }, this::handleError)
                .addTo(disposables)
        } else {
            viewState.insertItems(index, attachments)
        }
    }

    private fun updateAttachmentAt(index: Int, attachment: UiChatAttachmentInfo) {
        attachments[index] = attachment
    }

    /**
     * Keeping the lambda in a field keeps it reachable while the presenter lives, so the
     * WeakReference passed to the error handler still holds it.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(error: Throwable) {
        errorHandler.handleError(error, WeakReference(showToastCallback))
    }
}
