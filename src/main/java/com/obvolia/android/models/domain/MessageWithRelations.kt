/*
 * Wraps a message with its optional user, attachment, link, parent message and card, and serves as
 * a paginator item keyed by the message.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.common.PaginatorItem
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.UserModel

data class MessageWithRelations(
    var message: MessageModel = MessageModel(),
    var user: UserModel? = null,
    var attachment: AttachmentModel? = null,
    var link: LinkWithRelations? = null,
    var parentMessage: ParentMessageWithRelations? = null,
    var card: CardModel? = null
) : PaginatorItem<Long, Long> {

    /**
     * Both the dedup key and the identity come from the wrapped message, so the attached relations
     * never change them.
     */
    override fun distinctBy(): Long = message.distinctBy()

    override val identificator: Long get() = message.identificator

    /**
     * True only for a non-empty alternatives list; a null anywhere along the chain gives false.
     */
    fun isAudioMessage() = attachment?.meta?.alternatives?.isNotEmpty() == true

}
