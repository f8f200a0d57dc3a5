// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegKitConfig (library not served here): turns a
// URI into an FFmpeg "saf:" input or output by opening a file descriptor for it; the descriptors
// stay open until the next run ends.
package com.arthenica.ffmpegkit

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor

object FFmpegKitConfig {

    private val openDescriptors = mutableMapOf<Int, ParcelFileDescriptor>()

    @JvmStatic
    fun getSafParameterForRead(context: Context, uri: Uri): String = safParameter(context, uri, "r")

    @JvmStatic
    fun getSafParameterForWrite(context: Context, uri: Uri): String = safParameter(context, uri, "w")

    private fun safParameter(context: Context, uri: Uri, mode: String): String {
        val descriptor = context.contentResolver.openFileDescriptor(uri, mode)
            ?: throw IllegalArgumentException("Cannot open $uri")
        synchronized(openDescriptors) { openDescriptors[descriptor.fd] = descriptor }
        val extension = uri.lastPathSegment?.substringAfterLast('.', "")
        return if (extension.isNullOrEmpty()) "saf:${descriptor.fd}" else "saf:${descriptor.fd}.$extension"
    }

    internal fun closeDescriptors() {
        synchronized(openDescriptors) {
            openDescriptors.values.forEach { it.close() }
            openDescriptors.clear()
        }
    }
}
