/*
 * One rendition of a media item: its content type, URL, byte size and optional preview URL, with
 * JSON keys mapped through the SerializedName alias.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as ColumnName

@Parcelize
data class MetaInfoAlternative(
        @ColumnName("content_type") var contentType: String = "",
        var url: String = "",
        @ColumnName("nbytes") var size: Long = 0,
        @ColumnName("preview_url") var previewUrl: String? = null
): Parcelable
