/*
 * Holds one optional file attachment, which defaults to null when absent.
 */
package com.obvolia.android.models.server

data class AttachmentServer(
    val attachment: FileAttachmentServer? = null
)
