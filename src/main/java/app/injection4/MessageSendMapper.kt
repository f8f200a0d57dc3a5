/*
 * Turns a local MessageModel into the MessageSendModel used for sending, filling gaps with
 * defaults: empty text, and Long.MAX_VALUE for a missing chat id. Keyboard extras are serialised
 * to JSON with Gson only when the keyboard list is non-empty; otherwise extra is null. For
 * ATTACHMENT messages the attachment row is loaded by attachmentId from the user activity DAO, and
 * if the id or the row is missing no attachment is set.
 */
package app.injection4

import com.google.gson.Gson
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.server.AttachmentSendModel
import com.obvolia.android.models.server.MessageExtra
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.mapToSendModel

class MessageSendMapper(private val db: TgzDatabase) : ModelMapper {
    override fun map(element: Any?, param: Any?): MessageSendModel {
        return toSendModel(element as MessageModel, param)
    }

    fun toSendModel(element: MessageModel, param: Any?): MessageSendModel {
        return MessageSendModel(
            localId = element.localId,
            text = element.text ?: "",
            chatId = element.chatId ?: Long.MAX_VALUE,
            type = element.type,
            imageFileWithin = element.imageFileWithin,
            extra = if (element.extra.keyboard.isNotEmpty()) element.extra.serializeExtra() else null
        ).apply {
            // This type is the send model's own, copied from element.type.
            when (type) {
                MessageType.ATTACHMENT -> {
                    element.attachmentId?.let { attachmentId ->
                        val attachment =
                            db.getUserActivityDao().getById(attachmentId)
                        if (attachment != null) {
                            // The second argument is always 0L, and a missing localPath becomes an
                            // empty file path.
                            this.attachment = AttachmentSendModel(
                                attachment.localId,
                                0L,
                                file = attachment.localPath ?: ""
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun MessageExtra.serializeExtra(): String {
        return Gson().toJson(this.mapToSendModel())
    }
}
