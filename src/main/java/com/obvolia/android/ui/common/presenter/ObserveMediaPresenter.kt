/*
 * Drives image picking for a view: a caller binds a pick callback, sets single or multiple mode
 * and an observer id, then launches the picker, whose paths go straight to that callback.
 * Separately, the presenter listens to MediaObserver streams and, on the main thread, sends
 * results tagged with its observer id to the view, to crop one image or to handle image paths.
 * configure must run before the first view attach, because onFirstViewAttach reads singleImage and
 * observerId only once to choose and filter its subscription.
 */
package com.obvolia.android.ui.common.presenter

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.attachments2.FileType
import app.intent.ImagesPickContract
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.ObserveMediaView
import media.MediaObserver
import moxy.InjectViewState

@InjectViewState
class ObserveMediaPresenter(private val mediaProvider: MediaObserver) : RxPresenter<ObserveMediaView>() {

    private var launcher: ActivityResultLauncher<Boolean>? = null

    private var singleImage = true
    /**
     * Stays empty until configure runs; stream results pass only when their first element equals
     * it exactly.
     */
    private var observerId = ""

    override fun onFirstViewAttach() {
        if (singleImage) {
            addPresenterDisposable(
                mediaProvider.observeSingleImage()
                    // keep only results addressed to this observer
                    .filter { it.first == observerId }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeBy(timber.log.Timber.Forest::e) { viewState.openCrop(it.second) }
            )
        } else {
            addPresenterDisposable(
                mediaProvider.observeImages()
                    // keep only results addressed to this observer
                    .filter { it.first == observerId }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeBy(timber.log.Timber.Forest::e) {
                        viewState.handlePaths(it.second, FileType.IMAGE)
                    }
            )
        }
    }

    fun launchPicker() {
        // The contract input is the inverse of singleImage, so single mode sends false; nothing
        // happens until a bind method has set launcher.
        launcher?.launch(!singleImage)
    }

    fun configure(singleImage: Boolean, observerId: String) {
        this.singleImage = singleImage
        this.observerId = observerId
    }

    /**
     * Each bind method overwrites launcher, so only the last one bound receives results; this one
     * and bindFragmentCallback both call back once per path, and empty lists are dropped.
     */
    fun bindActivityCallback(activity: ComponentActivity, onResult: (String) -> Unit) {
        launcher = activity.registerForActivityResult(ImagesPickContract()) {
            deliverEachPath(onResult, it)
        }
    }

    fun bindFragmentCallback(fragment: Fragment, onResult: (String) -> Unit) {
        launcher = fragment.registerForActivityResult(ImagesPickContract()) {
            deliverPaths(onResult, it)
        }
    }

    fun bindFragmentListCallback(fragment: Fragment, onResult: (List<String>) -> Unit) {
        launcher = fragment.registerForActivityResult(ImagesPickContract()) {
            deliverPathList(onResult, it)
        }
    }

    private fun deliverPathList(onResult: (List<String>) -> Unit, it: List<String>) {
        if (it.isNotEmpty()) onResult(it)
    }

    private fun deliverPaths(onResult: (String) -> Unit, it: List<String>) {
        if (it.isNotEmpty()) it.forEach { onResult(it) }
    }

    private fun deliverEachPath(onResult: (String) -> Unit, it: List<String>) {
        if (it.isNotEmpty()) it.forEach { onResult(it) }
    }
}
