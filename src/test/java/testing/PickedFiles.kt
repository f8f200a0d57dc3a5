package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Files as the system's document picker hands them on: content addresses whose provider names, sizes and types them
 * (the file at the address's path in the test's cache dir). Their bytes are registered with the resolver: a
 * ParcelFileDescriptor the provider opened fails on close under Java 17 (Robolectric's FileDescriptorInterceptor:
 * java.base does not open java.io).
 */
class PickedFiles : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.path!!)
    override fun onCreate() = true
    override fun getType(uri: Uri) = when (file(uri).extension) {
        "png" -> "image/png"
        "pdf" -> "application/pdf"
        else -> "text/plain"
    }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}
