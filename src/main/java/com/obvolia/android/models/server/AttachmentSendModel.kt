/*
 * Parcelable attachment record whose server id stays mutable while local id and file don't.
 */
package com.obvolia.android.models.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentSendModel(
    val localId: Long,
    var serverId: Long,
    val file: String
) : Parcelable
