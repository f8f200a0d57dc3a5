/*
 * Launches the system document picker limited to video MIME types and returns the picked URI as a
 * string, or an empty string on cancel. createIntent keeps the context that parseResult needs to
 * persist read access to the chosen video.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.obvolia.android.R

class VideoPickContract : ActivityResultContract<Unit, String>() {
    private var appContext: Context? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "video/*"
        }
        appContext = context
        return Intent.createChooser(intent, context.getString(R.string.company_create_quiz_results_button))
            .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.data?.let { uri ->
                appContext?.contentResolver?.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            intent.data.toString()
        } else {
            ""
        }
    }
}
