/*
 * Wraps an image URL, an optional local path and metadata, and derives two sized preview URLs
 * once, at construction, from the metadata height. The companion builds instances from server file
 * models or stored attachment models.
 */
package com.obvolia.android.models.ui

import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.server.FileModel

data class ImagePreview constructor(
    val url: String,
    val localPath: String?,
    val meta: MetaInfo
) {
    @Deprecated("use meta.alternatives")
    val previewUrl: String

    val tinyPreviewUrl: String

    companion object {
        private const val PREVIEW_MULTIPLIER = 4

        private const val TINY_PREVIEW_MULTIPLIER = 8

        private const val DEFAULT_SIZE = 800

        fun from(model: FileModel): ImagePreview {
            return ImagePreview(model.url ?: "", "", model.meta)
        }

        fun fromAttachmentModel(model: AttachmentModel): ImagePreview {
            return ImagePreview(model.url, model.localPath, model.meta)
        }
    }

    init {
        // The height is divided as an integer: a height of 2000 gives "?height=500" here and 250
        // for the tiny URL, and a null height gives 800 for both.
        previewUrl = "$url?height=${meta.height?.toInt()?.div(PREVIEW_MULTIPLIER) ?: DEFAULT_SIZE}"

        tinyPreviewUrl = "$url?height=${meta.height?.toInt()?.div(TINY_PREVIEW_MULTIPLIER) ?: DEFAULT_SIZE}"
    }
}
