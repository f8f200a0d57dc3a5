package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import com.obvolia.android.ui.cropper.ImageCropper
import net.obvolia.android.R

/**
 * Activity result contract for cropping images.
 *
 * This contract launches the image cropper activity and returns
 * the URI of the cropped image result.
 */
class ImageCropContract : ActivityResultContract<Uri, Uri>(){

    override fun createIntent(context: Context, input: Uri): Intent {
        val imageCropIntent = ImageCropper.of(input).apply {
            setToolbarColor(ContextCompat.getColor(context, R.color.toolbarIconsColor))
        }
        // Forces a square 1:1 crop.
        return imageCropIntent
            .withAspectRatio(1, 1)
            .getIntent(context)
    }

    /**
     * Cancellation or a missing intent yields Uri.EMPTY, because the output type is a non-null
     * Uri.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            val result = ImageCropper.getOutput(intent)
            result.uri
        } else {
            Uri.EMPTY
        }
    }
}
