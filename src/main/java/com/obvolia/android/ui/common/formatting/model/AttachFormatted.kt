/*
 * Parcelable attachment record holding a server id, url, metadata and creation time, with a
 * default for every field.
 */
package com.obvolia.android.ui.common.formatting.model

import android.os.Parcelable

import com.obvolia.android.models.db.MetaInfo

import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachFormatted(
    val id: Long = 0, // Server id
    var url: String = "",
    val meta: MetaInfo = MetaInfo(),
    val created: Long = 0
) : Parcelable
