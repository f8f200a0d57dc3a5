package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import app.attachments2.AttachmentFiles
import app.extensions.toContentUri
import app.logging.Logger
import java.io.File
import java.io.IOException

/**
 * Activity result contract for capturing an image with the camera.
 *
 * This contract allows capturing a photo using the device's camera
 * and provides the URI of the captured image in the result callback.
 */
class PhotoCaptureContract : ActivityResultContract<Unit, Uri>() {

    /**
     * Stores the URI of the image to be captured.
     */
    private var photoUri: Uri? = null

    /**
     * The camera app is sent the photo file's content URI in EXTRA_OUTPUT, and parseResult later returns that
     * same stored URI.
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        // Both failures are logged and become null, so the capture intent is still returned.
        val photoFile: File? = try {
            AttachmentFiles.createTempImageFile(context)
        } catch (ex: IOException) {
            Logger.instance.error("Image file could not be created: $ex")
            null
        } catch (e: IllegalStateException) {
            Logger.instance.error("Context require error: $e")
            null
        }

        // photoUri is replaced on every launch: the new file's URI when a file exists, else null.
        if (photoFile != null) {
            photoUri = photoFile.toContentUri(context)
        } else {
            photoUri = null
        }

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
    }

    /**
     * The returned intent is ignored. The result is the stored photoUri on RESULT_OK, else
     * Uri.EMPTY.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri {
        return if (resultCode != Activity.RESULT_OK) {
            Uri.EMPTY
        } else photoUri ?: Uri.EMPTY
    }
}
