/*
 * Contract for sending a group model by id and uploading a file to get its FileModel.
 */
package app.messaging2

import com.obvolia.android.models.domain.GroupSendModel
import com.obvolia.android.models.server.FileModel
import io.reactivex.Single
import java.io.File

interface MessageSender {
    fun sendGroupMessage(groupId: Long, group: GroupSendModel): Single<*>
    fun uploadFile(file: File): Single<FileModel>
}
