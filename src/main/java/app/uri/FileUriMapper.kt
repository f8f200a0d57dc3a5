/*
 * Maps a URI to a File when it has no scheme or the file scheme, has a path starting with a slash
 * and has a first segment; any other URI gives null.
 */
package app.uri

import android.net.Uri
import options.MapperOptions
import utils.UriUtils
import java.io.File

class FileUriMapper : DataMapper<Uri, File> {

	override fun toFile(uri: Uri, context: MapperOptions): File? {
		if (!uri.isFileUri()) return null

		val file = if (uri.scheme == "file") {
			// A file URI with no path gives null.
			uri.path?.let(::File)
		} else {
			// Without a scheme the whole string is taken as the file path
			File(uri.toString())
		}

		return file
	}

	private fun Uri.isFileUri(): Boolean {
		return when {
			UriUtils.isExcluded(this) -> false
			// Any scheme other than file is rejected.
			scheme != null && scheme != "file" -> false
			(path ?: "").startsWith('/') && UriUtils.firstSegment(this) != null -> true
			else -> false
		}
	}
}
