/*
 * Turns chat actions into repository writes and background sends. Most send paths first store or
 * update a message through the message store, then convert the stored model with the send mapper
 * and pass it to the background actions. The attachment paths check each file's content size
 * against the user's limit, which defaults to 50 MiB. They then save attachment models and create
 * pending messages that point at the saved attachment ids. Size checks run as soon as a method is
 * called, before anything subscribes to the returned Rx type.
 */
package app.chat6

import android.content.Context
import android.net.Uri
import app.attachments.AttachmentApi
import app.attachments.FileTooLargeException
import app.attachments2.AttachmentFiles
import app.attachments2.AttachmentTypeNames.attachmentTypeName
import app.attachments2.FileType
import app.attachments2.FileUtils
import app.attachments2.ImageLoader
import app.chat.viewstate.ChatShareData
import app.chat3.ChatDao
import app.data.AppRepository
import app.injection4.MessageSendMapper
import app.messages.MessageStore
import app.messaging.MessageActions
import app.selection.Selection
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.server.BotKeyboard
import com.obvolia.android.models.server.MessageSendModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class OutgoingMessageSender(
    private val context: Context,
    private val chatRepository: ChatDao,
    private val userRepository: AppRepository,
    private val messagesRepository: MessageStore,
    private val attachmentRepository: AttachmentApi,
    private val background: MessageActions,
    private val sendMapper: MessageSendMapper,
) : MessageService {
    /**
     * This is read once at construction, so every pending message built here carries this user's
     * id for the life of the object.
     */
    private val currentUser = userRepository.getCurrentUser()

    override fun editText(
        chatId: Long,
        draft: String,
    ): Completable {
        return chatRepository.observeChatByName(chatId, draft)
    }

    override fun observeMessages(chatId: Long): Maybe<ChatModel> {
        return chatRepository.findChatById(chatId)
    }

    override fun forwardMessage(
        chatId: Long,
        text: String,
        messageId: Long,
    ): Completable {
        return messagesRepository.replyTo(chatId, text, messageId)
    }

    override fun deleteMessage(
        chatId: Long,
        messageId: Long,
    ): Completable {
        return messagesRepository.markReadUpTo(chatId, messageId)
    }

    override fun sendQueued(action: Selection): Single<List<MessageWithRelations>> {
        // The result does not keep the loaded order. When any forward has a parent id, each
        // forward is replaced by its wrapped parent and listed first, followed by every
        // non-forward.
        return messagesRepository.loadMany(action.getSelectedIds())
            .flatMap { messages ->
                val forwards = messages.filter { it.message.type == MessageType.FORWARD }
                val parentIds = forwards.mapNotNull { it.message.parentMessageId }
                // If no forward has a parent id, the loaded list is returned unchanged, forwards
                // included.
                if (parentIds.isEmpty()) return@flatMap Single.just(messages)
                // In this branch, forwards whose parentMessageId is null are dropped. For example,
                // the selection [forward A with parent 10, forward B with no parent, text C]
                // yields [parent 10, C].
                val nonForwards = messages.filter { it.message.type != MessageType.FORWARD }
                messagesRepository.observeMany(parentIds).map { parents ->
                    parents.map { MessageWithRelations(it) } + nonForwards
                }
            }
    }

    override fun sendText(
        chatId: Long,
        text: String,
    ): Completable {
        return messagesRepository
            .rename(chatId, text)
            .doOnComplete {
                background.updateMessageText(chatId, text)
            }
    }

    override fun clearHistory(chatId: Long): Completable {
        return messagesRepository
            .observeReactions(chatId)
            .flatMapCompletable { message ->
                Completable.fromCallable {
                    // A message whose serverId equals Long.MAX_VALUE is mapped and sent in full.
                    // Any other message only has its text pushed again, and is skipped when its
                    // text is null.
                    if (message.serverId == Long.MAX_VALUE) {
                        val outgoing = sendMapper.map(message)
                        background.sendMessage(outgoing)
                    } else {
                        if (message.text != null) {
                            background.updateMessageText(chatId, message.text!!)
                        }
                    }
                }
            }
    }

    override fun sendMedia(
        chatId: Long,
        shareData: ChatShareData,
    ): Completable {
        return when {
            // A non-null message takes priority over uris. When both are null, the result
            // completes without doing anything.
            shareData.message != null -> sendReply(chatId, shareData.message)
            // filterIsInstance drops any element that is not a Uri before the attachment path sees
            // the list.
            shareData.uris != null -> sendAttachmentMessages(chatId, shareData.uris.filterIsInstance<Uri>(), shareData.appSource)
            else -> Completable.complete()
        }
    }

    private fun toAttachmentModel(uri: Uri): AttachmentModel {
        // The uri string is treated as a file path, so the name and MIME type come from that
        // string. The size is read by AttachmentFiles through the context.
        val path = uri.toString()
        val attachment = AttachmentModel()
        attachment.localPath = path
        val metaInfo = MetaInfo()
        val file = java.io.File(path)
        metaInfo.contentType = FileUtils.getMimeType(file)
        metaInfo.file = file.name
        metaInfo.size = AttachmentFiles.getContentSize(uri, context)
        attachment.meta = metaInfo
        return attachment
    }

    private fun buildAttachmentsWithinLimit(uris: List<Uri>): Single<List<Long>> {
        // The elvis covers both missing settings and a null maxFileSize. The default is 50 × 1024
        // × 1024 = 52,428,800 bytes.
        val maxFileSize = userRepository.getSettings()?.maxFileSize ?: 50L * 1024L * 1024L
        // A single oversize uri fails the whole batch with FileTooLargeException before any
        // attachment is saved. A file of exactly the limit passes.
        val hasTooLarge = uris.any { AttachmentFiles.getContentSize(it, context) > maxFileSize }
        if (hasTooLarge) {
            return Single.error(FileTooLargeException(maxFileSize))
        }
        val attachments =
            uris.filter { AttachmentFiles.getContentSize(it, context) <= maxFileSize }
                .map { toAttachmentModel(it) }
        return attachmentRepository.observeAllAttachments(attachments)
    }

    private fun buildPendingAttachmentMessages(
        chatId: Long,
        attachIds: List<Long>,
    ): Single<List<MessageModel>> {
        // Pending messages get consecutive negative local ids
        var pendingId = messagesRepository.getPendingCount() - 1L
        val messages =
            attachIds.map { attachId ->
                pendingId += 1
                MessageModel.getPendingMessage(
                    null,
                    currentUser.id,
                    chatId,
                    MessageType.ATTACHMENT,
                    -pendingId,
                    attachId,
                )
            }
        return messagesRepository.observeByIds(messages)
    }

    override fun sendMediaGroup(
        chatId: Long,
        text: String,
        localIds: List<Long>,
    ): Completable {
        return messagesRepository.addReactions(chatId, text, localIds)
    }

    override fun sendReply(
        chatId: Long,
        message: String,
    ): Completable {
        val pendingMessage =
            MessageModel.getPendingMessage(
                message,
                currentUser.id,
                chatId,
                MessageType.MESSAGE,
            )
        // The send happens only after the insert succeeds, and it uses the model the insert emits
        // rather than pendingMessage itself.
        return messagesRepository.insertMessage(pendingMessage)
            .map { sendMapper.map(it) }
            .doOnSuccess { background.sendMessage(it) }
            .ignoreElement()
    }

    override fun sendAttachmentMessages(
        chatId: Long,
        uris: List<Uri>,
        appSource: String?,
    ): Completable {
        return buildAttachmentsWithinLimit(uris)
            .flatMap { attachments -> buildPendingAttachmentMessages(chatId, attachments) }
            .map { sendMapper.mapList(it).map { m -> m as MessageSendModel } }
            .doOnSuccess { messages ->
                if (appSource != null) {
                    // appSource is stamped on every model before sendBatch, so the whole batch
                    // leaves in one call carrying the same source.
                    messages.forEach { it.appSource = appSource }
                }
                background.sendBatch(messages)
            }
            .ignoreElement()
    }

    override fun sendBotKeyboard(
        chatId: Long,
        key: BotKeyboard,
    ): Completable {
        val message =
            MessageModel.getPendingMessage(
                key,
                currentUser.id,
                chatId,
                MessageType.MESSAGE,
            )
        // This follows the same insert, map and send order as sendReply, with the bot keyboard key
        // as the message content.
        return messagesRepository.insertMessage(message)
            .map { sendMapper.map(it) }
            .doOnSuccess { background.sendMessage(it) }
            .ignoreElement()
    }

    override fun sendWithCallback(
        chatId: Long,
        filePath: String,
        usersChoice: FileType,
    ): Completable {
        // This uses the same limit and default as buildAttachmentsWithinLimit, checked for one
        // path. The error is returned before any attachment or message is saved.
        val maxFileSize = userRepository.getSettings()?.maxFileSize ?: 50L * 1024L * 1024L
        val uri = Uri.parse(filePath)
        val size = AttachmentFiles.getContentSize(uri, context)
        if (size > maxFileSize) {
            return Completable.error(FileTooLargeException(maxFileSize))
        }
        // The pending message starts with 0 and a null attachment id, and its image flag is
        // derived from the file path.
        val pendingMessage =
            MessageModel.getPendingMessage(
                null,
                currentUser.id,
                chatId,
                MessageType.ATTACHMENT,
                0,
                null,
                ImageLoader.isImagePath(java.io.File(filePath)),
            )
        val attachmentTypeName = attachmentTypeName(usersChoice)
        val attachment =
            AttachmentModel().apply {
                localPath = filePath
                val metaInfo = MetaInfo()
                val file = java.io.File(filePath)
                metaInfo.contentType = FileUtils.getMimeType(file)
                metaInfo.file = file.name
                metaInfo.size = size
                meta = metaInfo
                methodType = attachmentTypeName
            }
        return attachmentRepository.observeModelAttachment(attachment)
            .doOnSuccess { attachmentId -> pendingMessage.attachmentId = attachmentId }
            .flatMap { messagesRepository.insertMessage(pendingMessage) }
            .map { sendMapper.map(it) }
            .doOnSuccess { background.sendMessage(it) }
            .ignoreElement()
    }
}
