/*
 * Read-only bundle of card fields to send; title and type are the only non-null fields, and every
 * other field defaults to null.
 */
package com.obvolia.android.models.domain

import android.net.Uri
import com.obvolia.android.models.db.CardType

data class CardSendModel(
    val title: String = "",
    val description: String? = null,
    val type: CardType = CardType.TASK,
    val userIds: List<Long>? = null,
    val groupIds: List<Long>? = null,
    val projectId: Long? = null,
    val dueDate: Long? = null,
    val attachmentUris: List<Uri>? = null,
    val appSource: String? = null
)
