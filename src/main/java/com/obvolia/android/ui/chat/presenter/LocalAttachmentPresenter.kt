/*
 * Drives the view for one attachment of a local message. On first attach it loads the attachment,
 * shows its info and follows its progress. The attachment load sets localAttachmentId, which gates
 * both the progress subscription and the resubscribe triggered by the interactor's stream of
 * attachment ids. Only one progress subscription is kept at a time, and onDestroy disposes it
 * along with the other subscriptions.
 */
package com.obvolia.android.ui.chat.presenter

import app.attachments3.AttachmentInteractor
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.chatComponent
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.ui.chat.view.ILocalAttachmentView
import app.emoji.model.ErrorMessageHandler
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import java.lang.ref.WeakReference
import moxy.InjectViewState
import moxy.MvpPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class LocalAttachmentPresenter(private val localMessageId: Long) : MvpPresenter<ILocalAttachmentView>() {

    init {
        // Must run before onFirstViewAttach, since the lateinit fields below are filled only by
        // this injection and throw if read earlier.
        ComponentManager.instance().chatComponent.inject(this)
    }

    lateinit var attachmentInteractor: AttachmentInteractor
    lateinit var errorHandler: ErrorMessageHandler

    /**
     * Stays null until getAttachment emits; while it is null, subscribeProgress does nothing.
     */
    private var localAttachmentId: Long? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Kept apart from disposables so a new progress stream can replace the old one without
     * clearing the id and attachment subscriptions.
     */
    private var progressSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Held in a field so the WeakReference given to the error handler keeps a referent for as long
     * as the presenter lives.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    private fun subscribeProgress() {
        // Copied to a local because the field is a var, so the null check can smart-cast it.
        val lId = localAttachmentId
        if (lId != null) {
            attachmentInteractor
                    .getProgress(lId)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.toFlowable(io.reactivex.BackpressureStrategy.DROP)
                    // Reset the error state and the progress on each new subscription
                    ?.doOnSubscribe {
                        viewState.errorEnabled(false)
                        viewState.setProgress(ProgressInformation(0, 1, false))
                    }
                    ?.subscribe({
                        viewState.setProgress(it)
                    }) {
                        // The error ends this stream, so the view stays in error state until a
                        // matching id emission or a new attachment resubscribes.
                        handleError(it)
                        viewState.errorEnabled(true)
                    }
                    ?.let {
                        // The previous stream is disposed only once the new one exists, so each
                        // call leaves just one progress subscription active.
                        progressSubscription?.dispose()
                        progressSubscription = it
                    }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        progressSubscription?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Resubscribe to the progress whenever this attachment's id is emitted
        disposables.add(attachmentInteractor
                .localAttachmentIds
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aid ->
                    if (aid == localAttachmentId) {
                        subscribeProgress()
                    }

                }, timber.log.Timber.Forest::e))

        disposables.add(attachmentInteractor
                .getAttachment(localMessageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ a ->
                    localAttachmentId = a.localId
                    // Prefers the local file; when there is none, the remote url is shown and its
                    // extension is normalized, while isImage receives an empty path.
                    val urlOrLocalPath = a.localPath ?: a.url
                    viewState.showAttachmentInfo(a.meta, a.meta.file, urlOrLocalPath, AttachmentFiles.isImage(a.meta, a.localPath ?: ""), FileUtils.normalizeExtension(urlOrLocalPath))

                    // Starts progress as soon as the id is known, without waiting for an id
                    // emission.
                    subscribeProgress()


                }, timber.log.Timber.Forest::e))


    }
}
