/*
 * Re-encodes a video with FFmpegKit to 720 pixels high at 2000 kbit/s, and tells video apart from
 * other content by MIME type or extension. compressVideo runs synchronously and throws on failure.
 * compressVideoAsync wraps it in an RxJava Completable that does the work on subscription and
 * passes any exception to onError.
 */
package app.attachments2

import android.content.Context
import android.net.Uri
import app.extensions.cleanText
import app.extensions.toContentUri
import app.logging.Logger
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import io.reactivex.Completable
import java.io.File

object VideoCompressor {

private fun compressVideo(file: File, destinationFile: File, context: Context) {

    // Makes sure the output directory exists before FFmpeg writes to it.
    destinationFile.parentFile?.let {
        if (!it.exists()) {
            it.mkdirs()
        }
    }

    // Both files are passed as storage access framework parameters built from content URIs.
    // scale=-2:720 sets the height to 720 and picks an even width that keeps the aspect ratio.
    val command =
        "-i ${FFmpegKitConfig.getSafParameterForRead(context, file.toContentUri(context))} -vf scale=-2:720 -b:v 2000k ${
            FFmpegKitConfig.getSafParameterForWrite(context, destinationFile.toContentUri(context))
        }"

    val session = FFmpegKit.execute(command)
    // Only a failed session throws. A cancelled one is logged and returns normally, so
    // compressVideoAsync still completes.
    if (ReturnCode.isSuccess(session.returnCode)) {
        Logger.instance.info("Compress execution completed successfully")
    } else if (ReturnCode.isCancel(session.returnCode)) {
        Logger.instance.info("Compress execution execution cancelled by user")
    } else {
        Logger.instance.info("Compress execution failed ${session.output}")
        throw RuntimeException("Compress execution failed ${session.output}")
    }
}

fun compressVideoAsync(
    file: File,
    destinationFile: File,
    context: Context,
): Completable {
    return Completable.create { emitter ->
        try {
            compressVideo(file, destinationFile, context)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

fun isVideoUri(uri: Uri, context: Context): Boolean {
    val mimeType = context
        .contentResolver
        .getType(uri)
        ?: return false
    return isVideoMimeType(mimeType)
}

fun isVideoMimeType(mimeType: String): Boolean {
    return mimeType.startsWith("video", true)
}

/**
 * A suffix test without a dot, like the audio and image checks in AttachmentFiles.
 */
fun isVideoFile(attachmentUri: String) = cleanText(attachmentUri).endsWith("3gp", true) ||
        cleanText(attachmentUri).endsWith("mp4", true) ||
        cleanText(attachmentUri).endsWith("ts", true) ||
        cleanText(attachmentUri).endsWith("webm", true) ||
        cleanText(attachmentUri).endsWith("mkv", true) ||
        cleanText(attachmentUri).endsWith("mov", true)
}
