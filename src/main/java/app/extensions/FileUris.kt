package app.extensions

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The URIs handed out for the app's own files: for an upload of a compressed video, a photo the
 * camera writes, and an image shared to another app. All go through [toContentUri].
 */
object FileUris {

    fun toUri(file: File, context: Context): Uri = file.toContentUri(context)

    fun fileUri(file: File, context: Context): Uri = file.toContentUri(context)

    fun getShareUri(file: File, context: Context): Uri = file.toContentUri(context)
}
