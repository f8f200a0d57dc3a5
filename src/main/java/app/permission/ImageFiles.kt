package app.permission

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.extensions.FileUris
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import java.net.URL

/**
 * The image viewer's save and share: the image at a url is fetched and written to the device's
 * pictures, or to a cache file that is handed to another app.
 */
object ImageFiles {

    private fun open(url: String): InputStream = URL(url).openStream()

    /** Writes the image to the pictures collection under [name]; false when the download or the write fails. */
    suspend fun saveImageToGallery(context: Context, url: String, name: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                runCatching { open(url).use { input -> resolver.openOutputStream(target)!!.use { input.copyTo(it) } } }
                    .onFailure { resolver.delete(target, null, null) }.getOrThrow()
            } else {
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                directory.mkdirs()
                open(url).use { input -> File(directory, File(name).name).outputStream().use { input.copyTo(it) } }
            }
        }.isSuccess
    }

    /** The image copied into the cache for sharing, or null when it can't be fetched. */
    suspend fun cacheSharedImage(context: Context, url: String): File? = withContext(Dispatchers.IO) {
        runCatching {
            val name = url.substringAfterLast('/').substringBefore('?').ifBlank { "image.jpg" }
            val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, name)
            open(url).use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        }.getOrNull()
    }
}

/** Offers [file] to the apps that take an image. */
fun shareFile(context: Context, file: File) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, FileUris.getShareUri(file, context))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
