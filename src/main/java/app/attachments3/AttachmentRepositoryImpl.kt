/*
 * Implements AttachmentInteractor by delegating to an attachment store, a message store, a remote
 * attachment service and an organization store. Most methods either pass straight through to the
 * attachment store or map Rx streams from the message store, via small helper classes, into UI or
 * position models. getAttachments builds a Paging pager whose source is recreated with the current
 * organization id. download loads a bitmap through Glide on the IO scheduler, then writes it as a
 * JPEG into the target file, opening the stream before the write and closing it afterwards.
 */
package app.attachments3

import android.graphics.Bitmap
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.AttachmentApi as AttachmentApiService
import app.attachments.AttachmentApi
import app.attachments.AttachmentPagingSource
import app.messages.MessageStore
import app.models.attachment.UiAttachmentInfo
import app.settings.OrganizationStore
import com.obvolia.android.dagger.app.GlideRequests
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.domain.ImagePosition
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.models.server.AllFilesInterface
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.ui.MediaType
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable

@JvmSuppressWildcards
class AttachmentRepositoryImpl(
    private val attachmentRepository: AttachmentApi,
    private val messageRepository: MessageStore,
    private val attachmentService: AttachmentApiService,
    private val organizationStore: OrganizationStore
) : AttachmentInteractor {

    companion object {

        /**
         * Takes the URL and meta from the first message's attachment and the name from the first
         * user; any missing link in the chain gives null, and a missing first message gives a date
         * of 0.
         */
        private fun getAttachmentInfo(message: CompositeObject): UiAttachmentInfo {
            return UiAttachmentInfo(
                message.firstMessage?.attachment?.attachment?.url,
                message.users.firstOrNull()?.fullName,
                message.firstMessage.let { if (it != null) it.date else 0L },
                message.firstMessage?.attachment?.attachment?.meta
            )
        }
    }

    override fun attachment(id: Long): Maybe<AttachmentModel> {
        return attachmentRepository.loadAttachment(id)
    }

    private inner class MessageImagePositions {
        fun toImagePositionSingle(messageWithRelations: MessageWithRelations): Single<ImagePosition> {
            // A missing imagePosition defaults to 1, which the mapper turns into index 0 because
            // it subtracts one; for example, position 3 becomes index 2.
            val imageIndex: Int = messageWithRelations.message.extra.imagePosition ?: 1
            // A null chatId is replaced by Long.MAX_VALUE before the lookup, and each emitted Int
            // is paired with the stored index.
            return messageRepository.observeSendState(messageWithRelations.message.chatId ?: Long.MAX_VALUE)
                .map(ImagePositionMapper(imageIndex)::toImagePosition)
        }

        private inner class ImagePositionMapper(private val imageIndex: Int) {
            fun toImagePosition(it: Int): ImagePosition {
                // The first argument is zero-based through the minus one, while the second is the
                // value emitted by observeSendState, passed on unchanged.
                return ImagePosition(imageIndex - 1, it)
            }
        }
    }

    override val localAttachmentIds: Observable<Long>
        get() = attachmentIds()

    /**
     * Returns the same stream as progressOf, with localId passed as its chatId argument.
     */
    override fun getProgress(localId: Long): Observable<ProgressInformation>? = progressOf(localId)

    override fun getImagePosition(messageId: Long): Single<ImagePosition> {
        // Wraps each loaded message in MessageWithRelations, then switches to the Single built
        // from it; a new helper instance is created on every call.
        return messageRepository.observeReactions(messageId).map { MessageWithRelations(it) }
            .flatMapSingle(MessageImagePositions()::toImagePositionSingle)
    }

    override fun notifySaved(uri: Uri) {
        attachmentRepository.attachUri(uri)
    }

    override fun getAttachments(type: MediaType): Flow<PagingData<AllFilesInterface>> {
        // Pages hold 20 items and have no placeholders. The factory runs each time the pager needs
        // a new source, so the organization id is read again on every refresh rather than once.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                AttachmentPagingSource(
                    attachmentService,
                    type,
                    organizationStore.getOrgId()
                )
            }
        ).flow
    }

    override fun attachmentIds(): Observable<Long> {
        return attachmentRepository.observeAttachmentCount()
    }

    override fun progressOf(chatId: Long): Observable<ProgressInformation>? {
        return attachmentRepository.observeAttachment(chatId)
    }

    override fun getAttachment(
        messageId: Long,
        position: Int
    ): Single<UiAttachmentInfo> {
        // Loads the composite page for this message and position, then builds its UI info through
        // getAttachmentInfo.
        return messageRepository.observePage(
            messageId,
            position
        ).map(AttachmentInfoMapper::toAttachmentInfo)
    }

    internal object AttachmentInfoMapper {
        fun toAttachmentInfo(it: CompositeObject): UiAttachmentInfo {
            return getAttachmentInfo(it)
        }
    }

    private inner class MessageAttachmentLookup {
        fun findAttachmentForMessage(message: MessageModel): MaybeSource<out AttachmentModel> {
            // A message without an attachmentId gives an empty Maybe, so getAttachment(messageId)
            // completes with no value.
            return message.attachmentId?.let {
                attachmentRepository.loadAttachment(it)
            } ?: Maybe.empty()
        }
    }

    override fun getAttachment(messageId: Long): Maybe<AttachmentModel> {
        return messageRepository.observeReactions(messageId)
            .flatMap(MessageAttachmentLookup()::findAttachmentForMessage)
    }

    override fun download(glideRequests: GlideRequests, file: File, url: String): Completable {
        Timber.d("saveAttachmentToFile $file")
        // submit().get() blocks until Glide delivers the bitmap, which is why the chain subscribes
        // on Schedulers.io(); a failed load surfaces as an error of the Single.
        return Single.fromCallable {
            glideRequests.asBitmap().load(url).submit().get()
        }
        .flatMapCompletable(BitmapFileSaver(file)::saveBitmap)
        .subscribeOn(Schedulers.io())
    }

    private class BitmapFileSaver(private val file: File) {
        fun saveBitmap(bitmap: Bitmap): CompletableSource {
            // Opens the file, writes the bitmap into it and closes the stream afterwards.
            return Completable.using(
                Callable { openFileStream(file) },
                JpegWriter(bitmap)::writeBitmap,
                StreamCloser::closeStream
            )
        }

        /**
         * Creates any missing parent directories and the file, then pairs the stream with the file
         * so that the writer and the closer share one resource.
         */
        private fun openFileStream(file: File): Pair<FileOutputStream, File> {
            Timber.d("open file")
            file.parentFile?.mkdirs()
            file.createNewFile()
            return FileOutputStream(file) to file
        }

        class JpegWriter(private val bitmap: Bitmap) {
            fun writeBitmap(out: Pair<FileOutputStream, File>): Completable {
                return Completable.fromCallable {
                    Timber.d("convert to uri")
                    out.let {
                        // Compresses the bitmap as a JPEG at quality 90 straight into the open
                        // stream.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it.first)
                    }
                }
            }
        }

        object StreamCloser {
            fun closeStream(it: Pair<FileOutputStream, File>) {
                Timber.d("close file")
                // Completable.using calls this once the write completes or fails, so the stream is
                // closed in either case.
                it.first.close()
            }
        }
    }

}
