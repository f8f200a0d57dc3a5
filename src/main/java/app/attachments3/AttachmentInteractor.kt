package app.attachments3

import android.net.Uri
import androidx.paging.PagingData
import app.models.attachment.UiAttachmentInfo
import com.obvolia.android.dagger.app.GlideRequests
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.domain.ImagePosition
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.models.server.AllFilesInterface
import com.obvolia.android.models.ui.MediaType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * Attachments as the chat, card and media screens read them: local uploads with their progress,
 * a message's attachment and its place among the chat's images, pages of the organisation's files,
 * and an image saved to a file.
 */
interface AttachmentInteractor {

    /** Ids of local attachments whose upload starts or starts again. */
    val localAttachmentIds: Observable<Long>

    fun attachmentIds(): Observable<Long>

    fun attachment(localId: Long): Maybe<AttachmentModel>

    /** The attachment of a stored message. */
    fun getAttachment(messageId: Long): Maybe<AttachmentModel>

    /** The image at [position] of the image sequence that the message belongs to. */
    fun getAttachment(messageId: Long, position: Int): Single<UiAttachmentInfo>

    /** The upload progress of a local attachment, or null when no upload of it is running. */
    fun progressOf(localId: Long): Observable<ProgressInformation>?

    fun getProgress(localId: Long): Observable<ProgressInformation>?

    fun getImagePosition(messageId: Long): Single<ImagePosition>

    fun getAttachments(type: MediaType): Flow<PagingData<AllFilesInterface>>

    fun download(glideRequests: GlideRequests, file: File, url: String): Completable

    fun notifySaved(uri: Uri)
}
