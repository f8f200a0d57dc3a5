/*
 * Gives the first attachment url isImage accepts; null lists or no match give null.
 */
@file:JvmName("AttachmentModelKt")

package com.obvolia.android.models.db

import app.attachments2.AttachmentFiles.isImage

fun List<AttachmentModel>?.findPreview() : String? {
    this ?: return null
    return this.firstOrNull { isImage( it.meta, it.url ) }?.url
}
