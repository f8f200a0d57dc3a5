/*
 * Launches VideoPickContract and passes each non-empty path string to the bound callback, while
 * also subscribing to MediaObserver image streams to forward matching results to the view.
 * configure must precede the first view attach, since onFirstViewAttach reads singleImage and
 * observerId once to choose either the single-image crop stream or the multi-image stream,
 * filtered by observer id and observed on the main thread. A bind method must precede
 * launchVideoCapture, which otherwise does nothing.
 */
package com.obvolia.android.ui.common.presenter

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.attachments2.FileType
import app.intent.VideoPickContract
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.ObserveMediaView
import media.MediaObserver
import moxy.InjectViewState

@InjectViewState
class ObserveVideoPresenter(private val mediaProvider: MediaObserver) : RxPresenter<ObserveMediaView>() {

    private var launcher: ActivityResultLauncher<Unit>? = null

    private var singleImage = true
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
                        // Unlike ObserveMediaPresenter, paths from this stream reach the view
                        // tagged FileType.DEFAULT rather than IMAGE.
                        viewState.handlePaths(it.second, FileType.DEFAULT)
                    }
            )
        }
    }

    fun launchVideoCapture() {
        launcher?.launch(Unit)
    }

    fun configure(singleImage: Boolean, observerId: String) {
        this.singleImage = singleImage
        this.observerId = observerId
    }

    /**
     * Either bind method overwrites launcher, so only the last bound callback receives results,
     * and an empty string result never reaches it.
     */
    fun bindActivityCallback(activity: ComponentActivity, onResult: (String) -> Unit) {
        launcher = activity.registerForActivityResult(VideoPickContract()) {
            deliverVideoPath(onResult, it)
        }
    }

    fun bindFragmentCallback(fragment: Fragment, onResult: (String) -> Unit) {
        launcher = fragment.registerForActivityResult(VideoPickContract()) {
            deliverVideoUri(onResult, it)
        }
    }

    private fun deliverVideoUri(onResult: (String) -> Unit, it: String) {
        if (it.isNotEmpty()) onResult(it)
    }

    private fun deliverVideoPath(onResult: (String) -> Unit, it: String) {
        if (it.isNotEmpty()) onResult(it)
    }
}
