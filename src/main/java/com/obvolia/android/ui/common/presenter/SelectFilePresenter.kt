/*
 * Lets a screen pick a text result or a document and get it back through a callback. Each pick
 * method registers an activity-result launcher on the given activity or fragment and stores it in
 * one shared field, replacing any earlier one. launchFilePicker then starts whichever launcher was
 * stored last.
 */
package com.obvolia.android.ui.common.presenter

import android.Manifest
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.obvolia.android.ui.common.ISelectFileView
import app.intent.FileChooserContract
import app.intent.SingleDocumentContract
import moxy.InjectViewState

@InjectViewState
class SelectFilePresenter :
    RxPresenter<ISelectFileView>() {

    /**
     * This stays null until a pick method runs, so launchFilePicker does nothing before then.
     */
    private var pendingLauncher: ActivityResultLauncher<Unit>? = null

    fun launchFilePicker() {
        pendingLauncher?.launch(Unit)
    }

    private val requiredPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    fun pickTextFromFragment(fragment: Fragment, onResult: ((String) -> Unit)) {
        // registerForActivityResult must be called before the fragment reaches STARTED, so this
        // call belongs in early setup, ahead of any launchFilePicker call.
        pendingLauncher = fragment.registerForActivityResult(FileChooserContract()) { uri ->
            if (uri.isNotEmpty()) {
                onResult(uri)
            }
        }
    }

    fun pickFileFromActivity(activity: ComponentActivity, onResult: ((Uri) -> Unit)) {
        pendingLauncher = activity.registerForActivityResult(SingleDocumentContract()) { uri ->
            if (uri != Uri.EMPTY) {
                onResult(uri)
            }
        }
    }

    fun pickFileFromFragment(fragment: Fragment, onResult: ((Uri) -> Unit)) {
        pendingLauncher = fragment.registerForActivityResult(SingleDocumentContract()) { uri ->
            if (uri != Uri.EMPTY) {
                onResult(uri)
            }
        }
    }
}
