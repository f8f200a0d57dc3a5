/*
 * Implements MessageSender by passing group sends to GroupRepository.createGroup and turning
 * AttachmentApi's upload progress stream into a single uploaded FileModel.
 */
package app.messaging2

import app.attachments.AttachmentApi
import com.obvolia.android.models.domain.GroupSendModel
import com.obvolia.android.models.server.FileModel
import io.reactivex.Single
import app.group3.GroupRepository
import java.io.File

class GroupAttachmentSender(private val attachmentRepository: AttachmentApi, private val groupEditRepository: GroupRepository) : MessageSender {
    override fun sendGroupMessage(groupId: Long, group: GroupSendModel): Single<*> {
        return groupEditRepository.createGroup(groupId, group)
    }

    /**
     * If the upload stream ends without any item carrying a model, firstOrError fails with
     * NoSuchElementException; the cast only ever sees non-null models.
     */
    override fun uploadFile(file: File): Single<FileModel> {
        // Wait for the first progress item that carries the uploaded model
        return attachmentRepository.uploadFile(file, false, null)
            .filter { it.model != null }
            .firstOrError()
            .map { it.model as FileModel }
    }
}
