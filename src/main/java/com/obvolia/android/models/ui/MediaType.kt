/*
 * Media kinds, each with a string resource title. toString gives lowercase tags rather than
 * constant names, so DOCUMENT yields "file".
 */
package com.obvolia.android.models.ui

import net.obvolia.android.R

enum class MediaType(val title: Int) {
    IMAGE(R.string.chat_media_type_images),
    DOCUMENT(R.string.chat_media_type_documents),
    LINK(R.string.chat_media_type_links);

    override fun toString(): String = when(this) {
        IMAGE -> "image"
        DOCUMENT -> "file"
        LINK -> "link"
    }
}
