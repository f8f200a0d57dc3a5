/*
 * Turns server message results into local MessageModel records and hands them to
 * messageMerger.syncItems, either as one just-sent message or as a loaded batch. A sent message
 * keeps its local id and gets its attachment id resolved. A batch first drops untyped messages,
 * then fetches stored attachment metadata and link groups with one call each, and patches every
 * mapped model before syncing.
 */
package app.sync2

import app.di.providers.MetaInfoRepository
import app.injection4.MessageMapper
import app.links.Grouper
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import messagesync.MessageSync

class MessageSyncerImpl(
    private val messageMerger: MessageSync,
    private val localMessageMapper: MessageMapper,
    private val attachmentStore: MetaInfoRepository,
    private val linkStore: Grouper
): MessageCallback {
    override fun onMessageSent(
        messageModel: MessageSendModel,
        serverMessage: MessageServerModel
    ) {
        // The cast throws ClassCastException if the mapper returns anything other than a
        // MessageModel.
        val messageFromService = localMessageMapper.map(serverMessage) as MessageModel
        // Carries the local id of the sent model onto the server copy.
        messageFromService.localId = messageModel.localId
        if (serverMessage.attachment?.attachment != null && serverMessage.attachmentId != null) {
            // This runs only when the server confirms an attachment. If the sent model has none,
            // the mapped id is left unchanged.
            messageModel.attachment?.let { messageFromService.attachmentId = it.localId }
        }
        // This check runs after the attachment step, so for a card with an attachmentId the server
        // value replaces the local one.
        if (serverMessage.type == MessageType.CARD && serverMessage.attachmentId != null) {
            messageFromService.attachmentId = serverMessage.attachmentId
        }

        messageMerger.syncItems(listOf(messageFromService))
    }

    override fun onMessagesLoaded(serverMessages: List<MessageServerModel>) {
        // An empty list returns before any store or merger call.
        if (serverMessages.isEmpty()) return

        val filteredMessages = serverMessages.filter { it.type != null }

        // toSet removes duplicate keys, so each key is looked up once.
        val serverAttachments = filteredMessages
            .mapNotNull { it.attachment?.attachment }
            .toSet()

        val serverAttachmentsMap =
            attachmentStore.loadMetaByKeys(serverAttachments)

        val groupLinks = linkStore.groupByKey(filteredMessages)

        val messages = localMessageMapper.mapList(filteredMessages).map { it as MessageModel }
            .onEach { messageModel ->
                // Cards keep their own attachment id; others get the stored one
                if (messageModel.type != MessageType.CARD) {
                    // A null id or a key missing from the map sets attachmentId to null.
                    messageModel.attachmentId =
                        messageModel.attachmentId?.let { serverAttachmentsMap[it] as Long? }
                }
                // A serverId missing from groupLinks sets linkId to null.
                messageModel.linkId = groupLinks[messageModel.serverId]
            }

        messageMerger.syncItems(messages)
    }
}
