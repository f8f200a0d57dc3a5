/*
 * Maps each FileType to a type name string: null for DEFAULT, and "file" for the three file-like
 * variants.
 */
package app.attachments2

object AttachmentTypeNames {

fun attachmentTypeName(fileType: FileType): String? {
    return when (fileType) {
        FileType.DEFAULT -> null
        FileType.IMAGE -> "image"
        FileType.VIDEO -> "video"
        FileType.FILE,
        FileType.VIDEO_LIKE_FILE,
        FileType.IMAGE_LIKE_FILE,
        -> "file"
    }
}
}
