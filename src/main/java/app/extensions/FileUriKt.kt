package app.extensions

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The app declares no FileProvider, so the file's own URI is handed on: the content resolver opens
 * file URIs as it does content ones.
 */
@Suppress("UNUSED_PARAMETER")
fun File.toContentUri(context: Context): Uri = Uri.fromFile(this)
