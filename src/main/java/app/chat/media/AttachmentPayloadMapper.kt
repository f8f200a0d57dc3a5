/*
 * Builds a FileItem from a message and its attachment; map casts its input to MessageWithRelations
 * and ignores extra.
 */
package app.chat.media

import com.obvolia.android.models.domain.MessageWithRelations
import app.injection4.ModelMapper
import app.attachments4.FileItem

class AttachmentPayloadMapper : ModelMapper {
    override fun map(element: Any?, extra: Any?) = toAttachmentPayload(element as MessageWithRelations, extra)

    /**
     * Without an attachment, the id becomes 0L and the other attachment fields are null.
     */
    fun toAttachmentPayload(element: MessageWithRelations, extra: Any?) =
        FileItem(element.attachment?.serverId ?: 0L, element.attachment?.meta?.file, element.attachment?.meta?.size, element.message.date, element.attachment?.url)
}
