/*
 * Classifies attachments as audio, image or video, using their metadata or the end of their link.
 * It also copies shared content URIs into app-private files and creates temp or cache files for
 * captured and downloaded media. The content URI helpers ask the ContentResolver for display name
 * and size, log any failure, and fall back to the URI path or to zero. copyUriToTempFile builds on
 * getDisplayName and copyStreamToFile. The extension checks here and in ImageLoader and
 * VideoCompressor all test the cleanText form of the link. Timestamped names come from the shared
 * timestampFormat, which uses the default locale.
 */
package app.attachments2

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.annotation.DrawableRes
import app.attachments2.ImageLoader.isImageUri
import app.attachments2.VideoCompressor.isVideoFile
import app.attachments2.VideoCompressor.isVideoUri
import app.extensions.cleanText
import app.extensions.stripPrefixAt
import app.logging.Logger
import app.models.attachment.UiCardAttachmentInfo
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MetaInfo
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.obvolia.android.R

/**
 * The pattern gives 8 date digits, an underscore and 6 time digits, and both temp-file creators
 * use it.
 */
private val timestampFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

object AttachmentFiles {

// Any alternatives list, even an empty one, marks the attachment as audio before content type or
// extension is checked.
fun isAudio(meta: MetaInfo, attachmentUri: String): Boolean {
    return meta.alternatives != null ||
            meta.contentType.startsWith("audio", true) ||
            isAudioFile(attachmentUri)
}

fun isImage(meta: MetaInfo, attachmentUri: String): Boolean {
    // Both dimensions must be nonzero, with null counted as 0, before an image content type or
    // image extension can decide. Example: width 640 with height null returns false even for a
    // .png link.
    return ((meta.width ?: 0) != 0
            && (meta.height ?: 0) != 0
            && (
            meta.contentType.startsWith("image", true) ||
                    isImageFile(attachmentUri)))
}

// Finds the first card whose link equals attachmentUri and applies isImage's rules to its meta.
// With no matching card, width and height count as 0, so the result is false.
fun hasImageAttachment(attachments: List<UiCardAttachmentInfo>, attachmentUri: String): Boolean {
    return ((attachments.firstOrNull { it.link == attachmentUri }?.meta?.width ?: 0) != 0
            && (attachments.firstOrNull { it.link == attachmentUri }?.meta?.height ?: 0) != 0
            && (
            (attachments.firstOrNull { it.link == attachmentUri }?.meta?.contentType?.startsWith("image", true) == true) ||
                    isImageFile(attachmentUri)))
}

// Unlike isImage, this needs no dimensions: a video content type or a video extension from
// VideoCompressor is enough.
fun isVideo(meta: MetaInfo, attachmentUri: String): Boolean {
    return meta.contentType.startsWith("video", true) ||
            isVideoFile(attachmentUri)
}

// Decides from the resolver's MIME type, checking image first. An unknown type gives DEFAULT, and
// both LIKE_FILE results map to "file" in AttachmentTypeNames.
fun attachmentTypeOf(uri: Uri, context: Context): FileType {
    return when {
        isImageUri(uri, context) -> FileType.IMAGE_LIKE_FILE
        isVideoUri(uri, context) -> FileType.VIDEO_LIKE_FILE
        else -> FileType.DEFAULT
    }
}

fun copyUriToTempFile(uri: Uri, context: Context, defaultExtension: String = ""): File {
    // If the resolver returns no stream, the copy is skipped, so the returned File may not exist
    // or may hold an earlier copy.
    val inputStream = context.contentResolver.openInputStream(uri)
    var filename = getDisplayName(uri, context) ?: ""
    // Appends defaultExtension only when cleanText finds the name blank. For example, an empty
    // name with ".jpg" becomes ".jpg", and with the default empty extension it stays empty.
    if (cleanText(filename).isBlank()) {
        filename += defaultExtension
    }
    // Names under 3 characters get the tempShare prefix, so an empty name becomes "tempShare".
    // getDisplayName's path fallback passes paths through stripPrefixAt with this same prefix.
    val safeFileName = if (filename.length < 3) {
        "tempShare$filename"
    } else {
        filename
    }
    // only the last path segment is used so the copy cannot end up outside filesDir
    val tempFile = File(context.filesDir, File(safeFileName).name)
    inputStream?.use {
        copyStreamToFile(
            tempFile,
            it
        )
    }
    return tempFile
}

fun copyStreamToFile(file: File, input: InputStream) {
    // Overwrites any existing file and closes only the output stream; the caller keeps ownership
    // of input and must close it.
    FileOutputStream(file).use { output ->
        input.copyTo(output)
    }
}

fun getDisplayName(uri: Uri, context: Context): String? {
    try {
        context.contentResolver
            .query(uri, null, null, null, null)
            ?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Only the first row is read. With no row, the cursor is closed and the path
                // fallback below is used, and a logged query error reaches the same fallback.
                if (cursor.moveToFirst()) return cursor.getString(nameIndex)
            }
    } catch (e: Exception) {
        Logger.instance.error(e)
    }

    // Returns null when the URI has no path.
    return uri.path?.stripPrefixAt("tempShare")
}

fun createTempVideoFile(context: Context): File? {
    val timeStamp: String = timestampFormat.format(Date())
    // getExternalFilesDir gives null when that storage is unavailable, and then no file is
    // created.
    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    // createTempFile puts unique characters between prefix and suffix, so two calls in the same
    // second still get different files.
    @Suppress("RemoveRedundantQualifierName")
    return if (storageDir != null) File.createTempFile(
        "mp4_${timeStamp}_",
        ".mp4",
        storageDir
    ) else null
}

fun createTempImageFile(context: Context): File? {
    // Create an image file name
    val timeStamp: String = timestampFormat.format(Date())
    // Follows the scheme of createTempVideoFile, but in the pictures directory with a JPEG_ prefix
    // and a .jpg suffix.
    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    @Suppress("RemoveRedundantQualifierName")
    return if (storageDir != null) File.createTempFile(
        "JPEG_${timeStamp}_",
        ".jpg",
        storageDir
    ) else null
}

fun createCacheFile(context: Context, messageId: Long, url: String): File? {
    var cacheFile: File? = null

    // The name is the message id followed by the cleaned url; for example, id 42 and a cleaned url
    // "a.png" give "42a.png".
    val validMediaName = cleanText(url)
    if (context.filesDir != null) {
        cacheFile = File(context.filesDir, "$messageId$validMediaName")
        // createNewFile leaves an existing file untouched and returns false, which is ignored, so
        // an earlier cached file is returned as it is.
        cacheFile.createNewFile()
    }

    return cacheFile
}

@DrawableRes
fun getFileIconRes(extension: String?): Int {
    // Matching is exact and case-sensitive. Null and unlisted extensions, including xlsx, get the
    // generic icon.
    return when (extension) {
        "pdf" -> R.drawable.ic_pdf
        "ppt" -> R.drawable.ic_ppt
        "xls" -> R.drawable.ic_xls
        "doc" -> R.drawable.ic_doc
        "txt" -> R.drawable.ic_txt
        "zip" -> R.drawable.ic_zip
        "mov" -> R.drawable.ic_mov
        else -> R.drawable.ic_file
    }
}

fun getFileColor(extension: String?): String {
    // Returns hex color strings for the caller to parse. xlsx has its own color here even though
    // getFileIconRes gives it the generic icon.
    return when (extension) {
        "pdf" -> "#F15642"
        "ppt" -> "#F15642"
        "xls" -> "#84BD5A"
        "xlsx" -> "#84BD5A"
        "zip" -> "#84BD5A"
        "doc" -> "#50BEE8"
        "mov" -> "#50BEE8"
        else -> "#576D7E"
    }
}

fun getContentSize(uri: Uri, context: Context): Long {
    try {
        // A missing row or a null size gives 0. So does any logged failure, including a size value
        // that does not parse as a number.
        context.contentResolver
            .query(uri, null, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (!cursor.isNull(sizeIndex)) return cursor.getString(sizeIndex).toLong()
                }
            }
    } catch (e: Exception) {
        Logger.instance.error(e)
    }
    return 0
}

fun resolveOggUrl(model: AttachmentModel?): String {
    // A non-empty url wins. Otherwise the first alternative whose content type contains "ogg" is
    // used, and a null model or no match gives an empty string.
    return if (model?.url.isNullOrEmpty()) {
        model?.meta?.alternatives
            ?.filter { it.contentType.contains("ogg") }
            ?.map { it.url }
            ?.firstOrNull() ?: ""
    } else {
        model?.url.orEmpty()
    }
}

// A case-insensitive test of the trailing characters only. No dot is required, so "clip.MP3" and
// "clipmp3" both match.
fun isAudioFile(attachmentUri: String) = cleanText(attachmentUri).endsWith("mp3", true) ||
        cleanText(attachmentUri).endsWith("aac", true) ||
        cleanText(attachmentUri).endsWith("aac-lc", true) ||
        cleanText(attachmentUri).endsWith("amr-nb", true) ||
        cleanText(attachmentUri).endsWith("wma", true) ||
        cleanText(attachmentUri).endsWith("midi", true) ||
        cleanText(attachmentUri).endsWith("ogg", true) ||
        cleanText(attachmentUri).endsWith("wav", true)

// Uses the same suffix rule as isAudioFile, with a wider list than ImageLoader.isImagePath: it
// adds gif, webp, heic and heif.
fun isImageFile(attachmentUri: String) = cleanText(attachmentUri).endsWith("bmp", true) ||
        cleanText(attachmentUri).endsWith("gif", true) ||
        cleanText(attachmentUri).endsWith("jpg", true) ||
        cleanText(attachmentUri).endsWith("jpeg", true) ||
        cleanText(attachmentUri).endsWith("png", true) ||
        cleanText(attachmentUri).endsWith("webp", true) ||
        cleanText(attachmentUri).endsWith("heic", true) ||
        cleanText(attachmentUri).endsWith("heif", true)
}
