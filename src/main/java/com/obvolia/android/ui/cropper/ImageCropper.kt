package com.obvolia.android.ui.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import java.io.File

/**
 * The avatar and logo cropper: the image cropper library's crop screen (CropImageActivity),
 * opened for one source image, and its result read back as the cropped image's uri.
 */
object ImageCropper {

    /** The request code the screens check in onActivityResult. */
    const val REQUEST_CODE = 203

    fun of(source: Uri): Request = Request(source)

    fun builder(source: Uri): Request = Request(source)

    /** The crop result carried by the returned intent, or null when there is none. */
    fun getActivityResult(intent: Intent?): Result? {
        val result = CropImageContract().parseResult(android.app.Activity.RESULT_OK, intent)
        return result.uriContent?.takeIf { result.isSuccessful }?.let { Result(it) }
    }

    /** The cropped image of a successful crop; Uri.EMPTY when it has none. */
    fun getOutput(intent: Intent): Result = getActivityResult(intent) ?: Result(Uri.EMPTY)

    class Result(val uri: Uri)

    class Request(private val source: Uri) {

        private val options = CropImageOptions()

        fun setToolbarColor(color: Int): Request = apply { options.toolbarColor = color }

        fun setToolbarIconColor(color: Int): Request = apply { options.activityMenuIconColor = color }

        fun withAspectRatio(x: Int, y: Int): Request = setAspectRatio(x, y)

        fun setAspectRatio(x: Int, y: Int): Request = apply {
            options.fixAspectRatio = true
            options.aspectRatioX = x
            options.aspectRatioY = y
        }

        /**
         * The crop is written to a new file in the app's cache: the screens read its path back
         * (FileUtils.getFilePath), which the library's own content uri doesn't give.
         */
        fun getIntent(context: Context): Intent {
            if (options.customOutputUri == null) {
                options.customOutputUri = Uri.fromFile(File.createTempFile("crop", ".jpg", context.cacheDir))
            }
            return CropImageContract().createIntent(context, CropImageContractOptions(source, options))
        }

        /** Opens the crop screen; the result comes to the fragment's onActivityResult. */
        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            fragment.startActivityForResult(getIntent(context), REQUEST_CODE)
        }
    }
}
