package app.messaging2

import com.obvolia.android.models.domain.GroupSendModel
import com.obvolia.android.models.server.FileModel
import io.reactivex.Single as w_2
import java.io.File

/**
 * Group sends and file uploads, exposed through one interface.
 */
interface MessageSender {
    fun sendGroupMessage(groupId: Long, group: GroupSendModel): w_2<*>
    fun uploadFile(file: File): w_2<FileModel>
}
