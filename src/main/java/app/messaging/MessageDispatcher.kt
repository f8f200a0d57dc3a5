/*
 * Turns message operations into start calls on a ServiceProvider. Each call attaches its payload
 * under a fixed string extra key, and clear is forwarded unchanged.
 */
package app.messaging

import background.ServiceProvider
import com.obvolia.android.models.server.CardAttachmentSendModel
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageUpdateModel

class MessageDispatcher(private val serviceProvider: ServiceProvider) : MessageActions {

    override fun clear() {
        serviceProvider.clear()
    }

    override fun sendMessage(message: MessageSendModel) {
        serviceProvider.start { putExtra("MESSAGE_SEND", message) }
    }

    override fun sendBatch(messages: List<*>) {
        // Every element is cast to MessageSendModel, so a list holding any other type throws
        // ClassCastException. An empty list still calls start, with an empty extra.
        serviceProvider.start { putParcelableArrayListExtra("MESSAGES_SEND", ArrayList(messages.map { it as MessageSendModel })) }
    }

    override fun updateMessageText(messageId: Long, text: String) {
        val model = MessageUpdateModel(messageId, text)
        serviceProvider.start { putExtra("MESSAGE_UPDATE", model) }
    }

    override fun sendAttachment(cardAttachment: CardAttachmentSendModel) {
        serviceProvider.start { putExtra("CARD_ATTACHMENT_SEND", cardAttachment) }
    }
}
