/*
 * Shows one locally stored attachment of a card and tracks its progress. On first attach it
 * subscribes to the attachment by its local id, shows its info, then subscribes to that
 * attachment's progress. A second stream of attachment ids starts a fresh progress subscription
 * whenever the tracked id is reported. Only one progress subscription is live at a time; it is
 * held apart from the other disposables, and both are released on destroy.
 */
package com.obvolia.android.ui.card.detail

import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.ui.chat.view.ILocalAttachmentView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.attachments3.AttachmentInteractor
import moxy.InjectViewState
import moxy.MvpPresenter
import app.emoji.model.ErrorMessageHandler
import app.logging.Logger

@InjectViewState
class LocalCardAttachmentPresenter(private val localId: Long, cardId: Long) : MvpPresenter<ILocalAttachmentView>() {

    @Inject
    lateinit var attachmentInteractor: AttachmentInteractor

    @Inject
    lateinit var errorHandler: ErrorMessageHandler

    private var subscription: Disposable? = null
    /**
     * This is set from the first attachment emission, and until then loadAttachment does nothing.
     */
    private var attachmentId: Long? = null
    private val disposables = CompositeDisposable()

    init {
        // Injection runs in the constructor from the card's component, so the lateinit fields are
        // set before onFirstViewAttach uses them.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        subscription?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeAttachment()
    }

    private fun subscribeAttachment() {
        // reload the progress whenever the tracked attachment is reported
        attachmentInteractor.attachmentIds()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == attachmentId) {
                    loadAttachment()
                }
            }, Logger::e)
            .let(disposables::add)
        attachmentInteractor.attachment(localId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                attachmentId = it.localId
                // The local path wins over the URL, and the image check gets an empty string when
                // there is no local path.
                val path = it.localPath ?: it.url
                viewState.showAttachmentInfo(it.meta, it.meta.file, path, AttachmentFiles.isImage(it.meta, it.localPath
                    ?: ""), FileUtils.normalizeExtension(path))
                loadAttachment()
            }, Logger::e)
            .let(disposables::add)
    }

    private fun loadAttachment() {
        val localId = attachmentId ?: return
        // progressOf may return null, and then no subscription is made and the previous one stays
        // active.
        attachmentInteractor.progressOf(localId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.toFlowable(io.reactivex.BackpressureStrategy.DROP)
            ?.doOnSubscribe {
                // reset the view as soon as the progress stream is subscribed
                viewState.errorEnabled(false)
                viewState.setProgress(ProgressInformation(0, 1, false))
            }
            ?.subscribe({
                viewState.setProgress(it)
            }, {
                // On error a toast is shown and the error state is switched on; the next report of
                // this id resubscribes and clears it through doOnSubscribe.
                showError(it)
                viewState.errorEnabled(true)
            })
            ?.let {
                // The previous subscription is disposed only once the new one exists, so repeated
                // id reports replace the progress stream rather than stacking streams.
                subscription?.dispose()
                subscription = it
            }
    }

    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun showError(t: Throwable) = errorHandler.handleError(t, WeakReference(showToastCallback))
}
