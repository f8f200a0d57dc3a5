package app.extensions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The file's content URI from the app's FileProvider (declared in the manifest, its roots in
 * res/xml/file_paths.xml): other apps may not be handed a file URI from Android 7.0 on.
 */
fun File.toContentUri(context: Context): Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", this)
