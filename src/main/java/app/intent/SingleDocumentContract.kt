/*
 * Launches the system document picker for any file type and returns one picked document as a Uri,
 * or Uri.EMPTY when nothing comes back. The context saved in createIntent lets parseResult take a
 * persistent read grant, so the URI stays readable after the app restarts.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import net.obvolia.android.R

/**
 * Activity result contract for selecting a single document from device storage.
 *
 * This contract allows selecting one document file and returns
 * the document's URI.
 */
class SingleDocumentContract : ActivityResultContract<Unit, Uri>(){
    private var appContext: Context? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
        }
        appContext = context
        return Intent.createChooser(intent, context.getString(R.string.chat_file_chooser))
            .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            // The grant is taken before the URI is returned; if the context was never set, the
            // call is skipped.
            intent.data?.let { uri ->
                appContext?.contentResolver?.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            intent.data ?: Uri.EMPTY
        } else {
            Uri.EMPTY
        }
    }
}
