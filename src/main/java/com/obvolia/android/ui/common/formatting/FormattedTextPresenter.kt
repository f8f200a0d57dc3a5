/*
 * Loads and presents a formatted text body with its attachments. putInfo keeps only the image
 * attachments, parses the JSON text into a linked list of formatted nodes, copies decoded
 * attachment URLs into nodes with matching ids, and sends the list to the view. addUri copies a
 * URI into a cache file, loads it through the profile repository on the IO scheduler, and delivers
 * the FileModel on the main thread. Errors are logged and shown as a toast.
 */
package com.obvolia.android.ui.common.formatting

import logging.FbLogger
import logging.LogEvent
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.models.attachment.UiCardAttachmentInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.ui.common.formatting.model.AttachFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.emoji.model.ErrorMessageHandler
import app.extensions.urlDecode
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import app.logging.Logger
import moxy.InjectViewState
import app.organization3.ProfileRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy

@InjectViewState
class FormattedTextPresenter(
    private val cardId: Long,
    private val context: Context,
    private val gson: Gson,
    private val orgInteractor: ProfileRepository,
    private val errorHandler: ErrorMessageHandler,
    private val fbLogger: FbLogger
): RxPresenter<FormattedTextView>() {

    /**
     * Each putInfo call replaces this list; if parsing fails or yields null, it becomes empty
     * rather than keeping the old structure.
     */
    private var structure: LinkedList<TextFormatted>  = LinkedList()
    /**
     * getAttachments returns this same mutable list, holding only the image attachments from the
     * last putInfo.
     */
    private val attachments: MutableList<UiCardAttachmentInfo> = mutableListOf()

    fun addUris(uris: List<Uri>) = uris.forEach(::addUri)

    fun addUri(uri: Uri) {
        FileUtils.copyToCache(context, uri).let(::File)
            .let(orgInteractor::loadFromFile)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribeBy(::handleOperationFail, ::onAttachmentCreated)
            .apply(::addPresenterDisposable)
    }

    fun getAttachments() = attachments

    fun putInfo(text: String, attachments: List<AttachFormatted>) {
        this.attachments.clear()
        attachments.forEach {
            if (AttachmentFiles.isImage(it.meta, it.url)) {
                this.attachments += UiCardAttachmentInfo(
                    link = it.url,
                    meta = it.meta
                )
            }
        }

        // Gson returns null for empty JSON, so the elvis keeps the structure non-null.
        structure = try {
            val listType = object : TypeToken<LinkedList<TextFormatted>>() {}.type
            gson.fromJson<LinkedList<TextFormatted>>(text, listType)
                ?: LinkedList()
        } catch (e: Exception) {
            Logger.d(e)
            LinkedList()
        }

        // This loop reads the parameter, not the filtered field, so non-image attachments also
        // fill in their node's content. Only the first node with a given id is updated.
        attachments.forEach { att ->
            structure.find { it.id == att.id }?.apply {
                content = att.url.urlDecode()
            }
        }

        viewState.onLoadedStructure(structure)
    }

    /**
     * A field holds the callback so the WeakReference handed to the error handler stays reachable
     * while the presenter lives.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(e: Throwable) {
        fbLogger.log(LogEvent("CardDetailFragmentPresenter: exception", t = e.toString()))
        errorHandler.handleError(e, WeakReference<(String) -> Unit>(showToastCallback))
    }

    private fun onAttachmentCreated(model: FileModel) = viewState.onAttachUploaded(model)
}
