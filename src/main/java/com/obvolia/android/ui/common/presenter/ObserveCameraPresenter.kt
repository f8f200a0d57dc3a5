/*
 * Lets a fragment start photo capture through PhotoCaptureContract and passes each resulting Uri
 * to a caller-supplied callback, skipping Uri.EMPTY. bindFragmentCallback must run before
 * launchCamera, which otherwise does nothing.
 */
package com.obvolia.android.ui.common.presenter

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.intent.PhotoCaptureContract
import com.obvolia.android.ui.common.ObserveMediaView
import moxy.InjectViewState

@InjectViewState
class ObserveCameraPresenter:RxPresenter<ObserveMediaView>() {

    private var cameraLauncher: ActivityResultLauncher<Unit>? = null

    fun launchCamera(){
        cameraLauncher?.launch(Unit)
    }

    /**
     * Uses the fragment result API, so it belongs in the fragment's creation phase, before it is
     * started; a repeat call replaces the launcher.
     */
    fun bindFragmentCallback(fragment: Fragment, onResult: (Uri) -> Unit) {
        cameraLauncher = fragment.registerForActivityResult(PhotoCaptureContract()) { uri ->
            deliverCapturedUri(onResult, uri)
        }
    }

    private fun deliverCapturedUri(onResult: (Uri) -> Unit, uri: Uri) {
        if (uri != Uri.EMPTY) onResult(uri)
    }
}
