/*
 * Builds a local MessageModel from a server message, with no local id, child room, question or
 * link, and marks it sent. The single server attachmentId is routed by type: it becomes the
 * attachment for files and cards, the attached user for user attachments, and the parent message
 * for forwards and replies.
 */
package app.injection4

import com.obvolia.android.models.db.AttachmentType
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.server.MessageServerModel

class MessageMapper : ModelMapper {
    fun toMessageModel(element: MessageServerModel, param: Any?): MessageModel {
        return MessageModel(
            localId = 0L,
            serverId = element.id,
            text = element.text,
            userId = element.authorId,
            date = element.date,
            isEdited = element.isEdited,
            chatId = element.chatId,
            childRoomId = 0L, questionId = null, linkId = null,
            type = when {
                // A FILE attachment forces type ATTACHMENT. Otherwise a null server type makes
                // requireNotNull throw IllegalArgumentException.
                element.attachmentType == AttachmentType.FILE -> MessageType.ATTACHMENT
                else -> requireNotNull(element.type)
            },
            attachmentId = when {
                // The parentMessageId check below reads the server type, not the type chosen
                // above. So a REPLY with a FILE attachment and attachmentId 7 gets 7 as both
                // attachmentId and parentMessageId.
                element.attachmentType == AttachmentType.FILE || element.type == MessageType.CARD ->
                    element.attachmentId
                else -> null
            },
            attachmentUserId = if (element.attachmentType == AttachmentType.USER) element.attachmentId else null,
            parentMessageId = if (element.type == MessageType.FORWARD || element.type == MessageType.REPLY)
                element.attachmentId
            else
                null,
            extra = element.extra,
            isDeleted = element.isDeleted,
            mentions = element.mentions,
            links = element.links ?: emptyList(),
            serial = element.serial,
            state = SendState.SUCCESS
        )
    }

    override fun map(element: Any?, param: Any?): MessageModel {
        return toMessageModel(element as MessageServerModel, param)
    }
}
