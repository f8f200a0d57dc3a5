/*
 * Streams the bytes behind a content URI into an OkHttp request body, resolving type and data
 * through the given ContentResolver whenever OkHttp asks.
 */
package network

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * RequestBody that works with contentUri's (URIs that start with content://...)
 */
internal class ContentUriRequestBody(
  private val contentResolver: ContentResolver,
  private val contentUri: Uri
) : RequestBody() {

  override fun contentType(): MediaType? {
    // Null when the resolver reports no MIME type or the reported type fails to parse.
    return contentResolver.getType(contentUri)?.toMediaTypeOrNull()
  }

  override fun writeTo(bufferedSink: BufferedSink) {
    // A fresh stream is opened on every call, so a body written twice reads the URI twice.
    val stream = contentResolver.openInputStream(contentUri)
      ?: throw IOException("Couldn't open content URI for reading")
    // use closes the source and its stream even when writing fails.
    stream.source().use { source ->
      bufferedSink.writeAll(source)
    }
  }
}
