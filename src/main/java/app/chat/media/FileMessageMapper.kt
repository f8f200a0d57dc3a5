/*
 * Builds an ImageItem from a message's local id, date, attachment url and meta, and the sender's
 * full name; map casts its input and ignores extra.
 */
package app.chat.media

import com.obvolia.android.models.domain.MessageWithRelations
import app.injection4.ModelMapper
import app.attachments4.ImageItem

class FileMessageMapper : ModelMapper {
    override fun map(element: Any?, extra: Any?) = toFileMessage(element as MessageWithRelations, extra)

    /**
     * A missing attachment or user leaves those fields null.
     */
    fun toFileMessage(element: MessageWithRelations, extra: Any?) =
        ImageItem(element.message.localId, element.attachment?.url, element.message.date, element.attachment?.meta, element.user?.fullName)
}
