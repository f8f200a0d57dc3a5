package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import net.obvolia.android.R

/**
 * Activity result contract for picking one or multiple images from the gallery.
 *
 * This contract handles both single and multiple image selection,
 * ensures proper URI permissions, and returns a list of selected image URIs.
 */
class ImagesPickContract : ActivityResultContract<Boolean, List<String>>() {
    private var appContext: Context? = null

    /**
     * Reports whether a persisted grant already exists for uri; false when no context was stored.
     */
    private fun hasPersistedPermission(uri: Uri): Boolean {
        return appContext?.contentResolver?.persistedUriPermissions?.any {
            it.uri == uri
        } ?: false
    }

    override fun createIntent(context: Context, input: Boolean): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            // true lets the user select several images.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)
        }
        appContext = context
        return Intent.createChooser(intent, context.getString(R.string.chat_media_type_images))
            .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Several selections arrive in clipData and one selection in data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<String> {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            val uris = mutableListOf<String>()

            // Handle multiple selection (where the URI is in the clipData)
            intent.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    // A read grant goes to this app's own package before the grant is persisted.
                    appContext?.grantUriPermission(
                        appContext?.packageName,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    // Persisting is skipped when a grant for this URI already exists.
                    if (!hasPersistedPermission(uri)) {
                        appContext?.contentResolver?.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    uris.add(uri.toString())
                }
            }

            // Handle single selection (where the URI is in the data)
            if (uris.isEmpty()) {
                intent.data?.let { uri ->
                    if (!hasPersistedPermission(uri)) {
                        appContext?.contentResolver?.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    uris.add(uri.toString())
                }
            }
            uris
        } else {
            // Cancellation or a missing intent returns an empty list.
            emptyList()
        }
    }
}
