/*
 * Checks a picked content Uri against a size limit, builds an attachment record from a cached copy
 * of it, stores that record, links it to a card and queues the result for sending through
 * MessageActions. The size check runs first and can end the call with an error before anything is
 * stored. After that, observeModelAttachment yields the attachment's local id, which feeds the
 * card link, and observeCardAttachment yields the link id, which feeds the send model.
 */
package app.attachment2

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.attachments.AttachmentApi
import app.attachments.FileTooLargeException
import app.attachments2.AttachmentFiles
import app.attachments2.AttachmentTypeNames
import app.attachments2.FileType
import app.attachments2.FileUtils
import app.cards2.CardDao
import app.data.AppRepository
import app.messaging.MessageActions
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardAttachmentModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.server.CardAttachmentSendModel
import io.reactivex.Completable
import java.io.File

/**
 * Checks the size of a picked [Uri], stores it as an [AttachmentModel] linked to a card through a
 * [CardAttachmentModel] and hands it to [MessageActions] for sending.
 */
class AttachmentUploader(
    private val context: Context,
    private val userRepository: AppRepository,
    private val cardRepository: CardDao,
    private val attachmentRepository: AttachmentApi,
    private val background: MessageActions,
) : AttachmentService {

    private fun buildAttachment(uri: Uri): AttachmentModel =
        AttachmentModel().apply {
            // Keeps the original Uri string rather than the cache path, and uploadAttachment later
            // sends this value, or an empty string when it is null.
            localPath = uri.toString()
            meta = MetaInfo().apply {
                // The copy to cache runs as soon as uploadAttachment calls this method, before the
                // returned Completable is subscribed. The MIME type comes from the cached copy,
                // while the size is read from the original Uri.
                val cachedFile = File(FileUtils.copyToCache(context, uri))
                contentType = FileUtils.getMimeType(cachedFile)
                file = cachedFile.name
                size = AttachmentFiles.getContentSize(uri, context)
            }
        }

    private fun buildCardAttachment(cardId: Long, attachmentLocalId: Long): CardAttachmentModel =
        CardAttachmentModel().apply {
            this.attachmentLocalId = attachmentLocalId
            this.cardId = cardId
        }

    override fun uploadAttachment(uri: Uri, usersChoice: FileType, cardId: Long): Completable {
        // When the resolver returns no cursor, the size check is skipped and the upload goes
        // ahead.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            // Without settings or a configured limit, the cap is 50 × 1024 × 1024 = 52,428,800
            // bytes, so a 60,000,000-byte file fails with FileTooLargeException.
            val maxFileSize = userRepository.getSettings()?.maxFileSize ?: (50L * 1024 * 1024)
            if (cursor.getLong(sizeIndex) > maxFileSize) {
                // Returning from inside use still closes the cursor.
                return Completable.error(FileTooLargeException(maxFileSize))
            }
        }
        val methodType = AttachmentTypeNames.attachmentTypeName(usersChoice)
        val attachment = buildAttachment(uri)
        attachment.methodType = methodType
        // The local id is written back onto the attachment inside flatMap so that doOnSuccess can
        // put it into the send model with the card-attachment id.
        return attachmentRepository.observeModelAttachment(attachment)
            .flatMap { attachmentLocalId ->
                attachment.localId = attachmentLocalId
                attachmentRepository.observeCardAttachment(buildCardAttachment(cardId, attachmentLocalId))
            }.doOnSuccess { cardAttachmentId ->
                background.sendAttachment(
                    CardAttachmentSendModel(cardId, cardAttachmentId, attachment.localId, 0L, attachment.localPath ?: "")
                )
            }.ignoreElement()
    }

    override fun deleteAttachment(cardId: Long, attachmentLocalId: Long): Completable =
        cardRepository.linkCardToDeck(cardId, attachmentLocalId)
}
