package app.extensions

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The URIs of the app's own files: an upload of a compressed video reads its file within the app,
 * so its URI is the file's own; a photo the camera writes and an image shared to another app go
 * through [toContentUri].
 */
object FileUris {

    @Suppress("UNUSED_PARAMETER")
    fun toUri(file: File, context: Context): Uri = Uri.fromFile(file)

    fun fileUri(file: File, context: Context): Uri = file.toContentUri(context)

    fun getShareUri(file: File, context: Context): Uri = file.toContentUri(context)
}
