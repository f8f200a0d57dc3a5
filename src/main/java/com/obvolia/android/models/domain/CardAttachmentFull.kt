/*
 * Bundles a CardAttachmentModel with an optional AttachmentModel; by default it holds a new
 * CardAttachmentModel and a null attachment.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardAttachmentModel

data class CardAttachmentFull(
    var cardAttachment: CardAttachmentModel = CardAttachmentModel(),
    var attachment: AttachmentModel? = null
)
