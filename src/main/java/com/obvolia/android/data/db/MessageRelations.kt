package com.obvolia.android.data.db

import com.obvolia.android.models.db.LinkModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.domain.LinkWithRelations
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.domain.MessageWithRelations2
import com.obvolia.android.models.domain.ParentMessageWithRelations

/**
 * The message rows with what the chat shows beside each, read from the other tables: the author,
 * the attachment (a card message's attachment id is its card's id), the link preview with the
 * card a card link points at, and the quoted message (by its server id) with its own author and
 * attachment.
 */
internal object MessageRelations {

    fun load(db: TgzDatabase, messages: List<MessageModel>): List<MessageWithRelations> {
        val links = messages.mapNotNull { it.linkId }.distinct()
            .let { ids -> if (ids.isEmpty()) emptyMap() else db.getSettingsDao().getByIds(ids).associateBy { it.id } }
        return messages.map { message ->
            val isCard = message.type == MessageType.CARD
            MessageWithRelations(
                message = message,
                user = db.getUserDao().getUserById(message.userId),
                attachment = if (isCard) null else message.attachmentId?.let { db.getAttachmentDao().getById(it) },
                link = message.linkId?.let { links[it] }?.let { LinkWithRelations(it, linkCard(db, it)) },
                parentMessage = message.parentMessageId?.let { parent(db, it) },
                card = if (isCard) message.attachmentId?.let { db.getCardDao().findCard(it) } else null
            )
        }
    }

    fun loadAuthors(db: TgzDatabase, messages: List<MessageModel>): List<MessageWithRelations2> =
        messages.map { MessageWithRelations2(it, db.getUserDao().getUserById(it.userId)) }

    private fun linkCard(db: TgzDatabase, link: LinkModel) =
        if (link.mimeType == LinkModel.MIME_TYPE_CARD) link.relationId?.let { db.getCardDao().findCard(it) } else null

    private fun parent(db: TgzDatabase, serverId: Long): ParentMessageWithRelations? {
        val parent = db.getMessageDao().getMessageCountsByIds(listOf(serverId)).blockingGet().firstOrNull()?.message ?: return null
        return ParentMessageWithRelations(
            parent,
            db.getUserDao().getUserById(parent.userId),
            parent.attachmentId?.takeIf { parent.type != MessageType.CARD }?.let { db.getAttachmentDao().getById(it) }
        )
    }
}
