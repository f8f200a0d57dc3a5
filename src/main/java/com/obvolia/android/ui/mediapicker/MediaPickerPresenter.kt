package com.obvolia.android.ui.mediapicker

import android.net.Uri
import app.extensions.updateWith
import app.media.CameraCaptureItem
import app.media.MediaItem
import app.navigation2.ModalSheetController
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.LinkedList
import media.MediaObserver
import com.jakewharton.rxrelay2.PublishRelay
import moxy.InjectViewState
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Single mode replaces the selection on each tap, while multiple mode keeps an ordered set of
 * picks. Results are sent to the media provider tagged with observerId.
 */
@InjectViewState
class MediaPickerPresenter(private val mediaProvider: MediaObserver, private val bottomSheetRouter: ModalSheetController) : RxPresenter<MediaPickerView>() {
    private var singleImage: Boolean = true
    private var observerId: String = ""
    private val loadedImages = mutableSetOf<MediaItem>()
    private val selectedImages = mutableSetOf<MediaItem>()
    private val selectionRelay: PublishRelay<Set<Int>> = PublishRelay.create()

    /**
     * The mode is read once, when onFirstViewAttach subscribes, so setObserver must run before
     * that.
     */
    private fun imageSource() = if (singleImage) mediaProvider.observeSingleImages() else mediaProvider.observeMultipleImages()

    /**
     * This skips the selection set. In multiple mode the one uri is still sent as a one-element
     * list.
     */
    fun onUriPicked(uri: Uri) {
        if (singleImage) {
            mediaProvider.singleImageSelected().accept(observerId to uri)
        } else {
            mediaProvider.multipleImagesSelected().accept(observerId to listOf(uri))
        }
        hideSheet()
    }

    override fun onFirstViewAttach() {
        addPresenterDisposable(Observable
                // Combine images and selection
                .combineLatest(selectionRelay.startWith(emptySet<Int>()), imageSource()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { loadedImages.updateWith(it) },
                        BiFunction<Set<Int>, List<MediaItem>, List<MediaItem>> { selectedIds, images ->
                            images.map { it.copy(isSelected = selectedIds.contains(it.uniqueId),
                                    counter = selectedImages.indexOf(it) + 1) } })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(Logger::e) {
                    // The camera tile always sits at index 0, ahead of the images.
                    viewState.showItems(listOf(CameraCaptureItem()) + it, selectedImages.size)
                })
    }

    fun takePicture() {
        viewState.dispatchTakePictureIntent()
    }

    fun hideSheet() {
        bottomSheetRouter.dismissSheet()
    }

    fun toggleImage(image: MediaItem) {
        if (singleImage) {
            // Clearing first means tapping the selected image deselects it, and tapping another
            // one replaces it.
            selectedImages.clear()
            if (!image.isSelected) selectedImages.add(image)
            selectionRelay.accept(selectedImages.map { it.uniqueId }.toSet())
        } else {
            if (image.isSelected) {
                // The item passed in can carry different selected/counter values than the stored
                // one, so removal matches by uniqueId. Rebuilding keeps the order of the remaining
                // picks.
                val remaining = selectedImages.filter { it.uniqueId != image.uniqueId }
                selectedImages.clear()
                selectedImages.addAll(remaining)
            } else {
                selectedImages.add(image)
            }
            selectionRelay.accept(selectedImages.map { it.uniqueId }.toSet())
        }
    }

    fun confirmSelection() {
        if (singleImage) {
            val selected = selectedImages.firstOrNull()
            // The uri comes from loadedImages, matched by uniqueId. With no selection nothing is
            // sent, but the sheet still closes.
            val found = loadedImages.firstOrNull { selected != null && it.uniqueId == selected!!.uniqueId }
            if (found != null) {
                mediaProvider.singleImageSelected().accept(observerId to found.uri)
            }
        } else {
            val list = LinkedList(selectedImages)
            // An empty selection sends nothing.
            if (list.isNotEmpty()) {
                mediaProvider.multipleImagesSelected().accept(observerId to list.map { it.uri })
            }
        }
        hideSheet()
    }

    fun setObserver(singleImage: Boolean, observerId: String) {
        this.singleImage = singleImage
        this.observerId = observerId
    }
}
