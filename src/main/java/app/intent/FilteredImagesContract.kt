package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewActivity

/**
 * Activity result contract for image filtering.
 *
 * This contract launches the image picker preview activity and returns
 * a list of filtered image URIs.
 */
class FilteredImagesContract : ActivityResultContract<List<String>, List<String>>() {

    override fun createIntent(context: Context, input: List<String>): Intent {
        // The image URIs to be filtered are passed to the preview screen.
        return ImagePickerPreviewActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<String> {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            // The key must match the one the preview screen sets. A missing extra gives an empty
            // list.
            intent.getStringArrayListExtra("FILTERED_IMAGES") ?: emptyList()
        } else { emptyList() }
    }
}
