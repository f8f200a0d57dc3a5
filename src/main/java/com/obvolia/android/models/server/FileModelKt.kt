/*
 * Converts a FileModel into the AttachFormatted UI model, turning a null url into an empty string.
 */
@file:JvmName("FileModelKt")

package com.obvolia.android.models.server

import com.obvolia.android.ui.common.formatting.model.AttachFormatted

fun FileModel.toAttachFormatted(): AttachFormatted {
    return AttachFormatted(
        id = id,
        url = url.orEmpty(),
        meta = meta,
        created = created
    )
}
