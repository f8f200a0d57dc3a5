package messages

import com.obvolia.android.models.common.DataWithThrowable
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.ui.MediaType
import io.reactivex.Single

/**
 * A chat's messages with images, files or links, a page at a time from the server, and the
 * stored attachments they carry.
 */
interface MediaRepository {

    /** The stored attachment with this server id. */
    fun getAttachment(id: Long): Single<AttachmentModel>

    /** The newest page of the chat's media of [type]. */
    fun loadMedia(chatId: Long, type: MediaType): Single<DataWithThrowable<List<MessageWithRelations>>>

    /** The page of the chat's media of [type] older than the message [fromId]. */
    fun loadMediaAfter(chatId: Long, type: MediaType, fromId: Long?): Single<DataWithThrowable<List<MessageWithRelations>>>
}
