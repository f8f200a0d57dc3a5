/*
 * Uploads attachments from content URIs or local files and keeps their records in the local
 * database. An upload first calls createAttachment, which returns an upload server and token. It
 * then builds a Retrofit client for that server and posts the file as the multipart part "file0".
 * The result is merged with the request body's byte progress into one Flowable of
 * ProgressWithModel. Metadata from each successful response is saved through attachmentStore, and
 * upload errors are pushed to perLaunchStore. Video URIs are compressed into a temp file before
 * upload, and that file is deleted when the upload stream ends.
 */
package app.attachments

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.api.AttachmentApi as AttachmentService
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.attachments2.ImageLoader
import app.attachments2.VideoCompressor
import app.chat2.ChatSyncRepository
import app.di.providers.MetaInfoRepository
import app.extensions.FileUris
import app.settings.OrganizationStore
import app.settings.UserSettingsStore
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardAttachmentModel
import com.obvolia.android.models.domain.ProgressInformation
import com.obvolia.android.models.domain.ProgressWithModel
import com.obvolia.android.models.domain.CardAttachmentFull
import com.obvolia.android.models.server.AttachmentCreateResponse
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.models.server.UploadModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import network.ContentUriRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import app.api.UploadApi
import timber.log.Timber
import java.io.File
import java.util.Locale

/**
 * Every database call goes through db.getUserActivityDao(). Progress reporting and chat
 * observation are forwarded to perLaunchStore, and URI handling and metadata go to
 * attachmentStore.
 */
class AttachmentRepository(private val context: Context,
                           private val retrofit: Retrofit,
                           private val attachmentService: AttachmentService,
                           private val db: TgzDatabase,
                           private val currentUserStore: UserSettingsStore,
                           private val attachmentStore: MetaInfoRepository,
                           private val perLaunchStore: ChatSyncRepository,
                           private val organizationStore: OrganizationStore) : app.attachments.AttachmentApi {

    companion object {
        private val IMAGE_FORMAT = Bitmap.CompressFormat.JPEG
        /**
         * Lowercasing the JPEG format name gives ".jpeg".
         */
        private val IMAGE_EXTENSION = ".${IMAGE_FORMAT.name.lowercase(Locale.getDefault())}"
    }

    /**
     * The copy to a temp file happens when this method is called, not on subscription. If
     * compression succeeds, the copy is deleted and the compressed file is emitted. If it fails,
     * the empty target is deleted and the uncompressed copy is emitted instead, so the stream
     * yields a file either way.
     */
    private fun compressVideo(uri: Uri) : Observable<File> {
        val source = AttachmentFiles.copyUriToTempFile(uri, context)
        val compressed = File.createTempFile("VIDEO_", ".${source.extension}")
        // fall back to the original file if compression fails
        return VideoCompressor.compressVideoAsync(source, compressed, context).andThen(Observable.fromCallable { source.delete(); compressed }).onErrorResumeNext(Observable.fromCallable { compressed.delete(); source })
    }

    /**
     * The body streams the URI through the content resolver, so the file is never copied.
     * ProgressRequestBody wraps it to emit the bytes written.
     */
    private fun createUriBody(uri: Uri) : ProgressRequestBody {
        val contentResolver = context.contentResolver
        val requestBody = ContentUriRequestBody(contentResolver, uri)
        return ProgressRequestBody(requestBody)
    }

    /**
     * The media type comes from the file's MIME type. If that type can't be parsed, the body is
     * sent with a null media type.
     */
    private fun createFileBody(imageUri: File) : ProgressRequestBody {
        val mimeType = FileUtils.getMimeType(imageUri)

        val requestBody = imageUri.asRequestBody(mimeType.toMediaTypeOrNull())
        return ProgressRequestBody(requestBody)
    }

    private fun uploadAttachment(response: AttachmentCreateResponse, uri: Uri, body: ProgressRequestBody, attachment: AttachmentModel, id: Long) : Observable<UploadModel> {
        // Each upload gets its own Retrofit instance based on the server named in the create
        // response, reusing the shared builder's other settings.
        val uploadProxy = retrofit.newBuilder().baseUrl(response.uploadServer).build().create(UploadApi::class.java)

        val isImageFile = ImageLoader.isImageUri(uri, context)
        val isVideoFile = VideoCompressor.isVideoUri(uri, context)

        val fileName = FileUtils.getDisplayName(context, uri)

        val filePart = MultipartBody.Part.createFormData("file0",
                fileName,
                body)

        // attachments sent with the file method skip the image and video endpoints
        val fileMethod = "FILE".lowercase()

        // The order of the checks decides the endpoint. For example, an image whose methodType is
        // "file" skips the image branch. It then fails the audio check, skips the video branch for
        // the same reason, and goes to uploadFile. The audio check ignores methodType.
        val request = if (isImageFile && attachment.methodType != fileMethod) {
            uploadProxy.uploadImage(filePart, response.uploadToken)
        } else if (AttachmentFiles.isAudioFile(fileName!!)) {
            uploadProxy.uploadVoice(filePart, response.uploadToken)
        } else if (isVideoFile && attachment.methodType != fileMethod) {
            uploadProxy.uploadVideo(filePart, response.uploadToken)
        } else {
            uploadProxy.uploadFile(filePart, response.uploadToken)
        }

        return request
                .doOnError {
                    Timber.e(it)
                }
                .doOnNext {
                    // Metadata is saved for every returned item before the status is checked. So a
                    // response with status "error" can still have stored metadata.
                    it.data?.forEach { model ->
                        attachmentStore.saveMetaInfo(id, model.id, model.url ?: "", model.meta)
                    }
                    // The exception is both sent to the sync cursor, for observers elsewhere, and
                    // thrown, which ends this stream with an error.
                    if (it.status == "error") {
                        // the server rejected the upload
                        perLaunchStore.getSyncCursor().onNext(FileEmptyException())
                        throw FileEmptyException()
                    }
                }
    }

    /**
     * Unlike uploadAttachment, this file path has no voice or video endpoints. A file goes to
     * uploadImage or uploadFile only.
     */
    private fun uploadResponse(response: AttachmentCreateResponse, uploadImageUri: File, body: ProgressRequestBody, forceFile: Boolean, attachmentId: Long?) : Observable<UploadModel> {
        val uploadProxy = retrofit.newBuilder().baseUrl(response.uploadServer).build().create(UploadApi::class.java)

        // The comparison ignores case, so both "image/png" and "IMAGE/PNG" select the image
        // endpoint unless forceFile is set.
        val isImageFile = FileUtils.getMimeType(uploadImageUri).startsWith("image", true)
        val fileName = uploadImageUri.name
        val filePart = MultipartBody.Part.createFormData("file0",
                fileName,
                body)

        val uploadApiFuture = if (isImageFile && !forceFile) {
            uploadProxy.uploadImage(filePart, response.uploadToken)
        } else {
            uploadProxy.uploadFile(filePart, response.uploadToken)
        }

        return uploadApiFuture.doOnNext {
            // With a null attachmentId, the upload still succeeds but no metadata is stored.
            it.data?.forEach { model ->
                if (attachmentId != null) {
                    attachmentStore.saveMetaInfo(attachmentId, model.id, model.url ?: "", model.meta)
                }
            }
        }
    }

    fun uploadFromUri(uri: Uri, id: Long): Flowable<ProgressWithModel<UploadModel>> {
        val user = currentUserStore.getSettings()

        // Without user settings, the limit defaults to 50 * 1024 * 1024 = 52,428,800 bytes. A 60
        // MB file then fails at once with FileTooLargeException, before any network call.
        val uploadLength = user?.maxFileSize ?: (50 * 1024 * 1024).toLong()

        // validate this beforehand
        val contentSize = AttachmentFiles.getContentSize(uri, context)
        if (contentSize > uploadLength) {
            return Flowable.error(FileTooLargeException(uploadLength))
        }

        val body = createUriBody(uri)
        // The total is replaced with the size measured from the content URI, so progress counts
        // run against the real content length.
        val uploadProgress = body.progress.map {
            ProgressWithModel<UploadModel>(it.copy(total = contentSize), null)
        }

        // If no attachment row exists for id, the Maybe completes empty and no create or upload
        // request is made. The attachment row is needed for its methodType.
        val uploadReal = loadAttachment(id).toFlowable().flatMap { attach ->
            attachmentService.createAttachment().flatMap {
                response ->
                uploadAttachment(response, uri, body, attach, id)
            }.map {
                // The finished upload is reported as 1 of 1 complete, with the server model
                // attached.
                ProgressWithModel(ProgressInformation(1, 1, true), it)
            }.subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.MISSING)
        }

        // Both streams share the same body. The progress ticks come from the bytes written by the
        // real upload and interleave with its single final item.
        return Flowable.merge(uploadReal, uploadProgress)
    }

    override fun loadAttachment(id: Long): Maybe<AttachmentModel> {
        // The DAO result is cast to Maybe, and the query runs on the IO scheduler.
        return (db.getUserActivityDao().observeById(id) as Maybe<AttachmentModel>).subscribeOn(Schedulers.io())
    }

    override fun observeAllAttachments(attachments: List<AttachmentModel>): Single<List<Long>> {
        return Single.fromCallable {
            // The ids returned by insertAll are cast to List<Long> and emitted in the order of the
            // input list.
            db.getUserActivityDao().insertAll(attachments) as List<Long>
        }.subscribeOn(Schedulers.io())
    }

    override fun reportProgress(attachmentId: Long, progress: ProgressInformation?, throwable: Throwable?) {
        perLaunchStore.reportProgress(attachmentId, progress, throwable)
    }

    override fun attachUri(uri: Uri) {
        attachmentStore.handleUri(uri)
    }

    /**
     * Despite the name, this only reads getImageUrl for the given ids from the DAO and returns
     * that string.
     */
    override suspend fun deleteAttachments(items: List<Long>): String? {
        val dao = db.getUserActivityDao()
        return dao.getImageUrl(items)
    }

    override fun observeAttachmentCount(): Observable<Long> {
        return perLaunchStore.observeProgress() as Observable<Long>
    }

    override fun observeAttachment(id: Long): Observable<ProgressInformation>? {
        return perLaunchStore.observeChat(id) as Observable<ProgressInformation>?
    }

    /**
     * Removes the card attachment row with this id on the IO scheduler.
     */
    override fun cancelAttachment(id: Long): Completable {
        return Completable.fromAction { db.getUserActivityDao().deleteCardAttachment(id) }.subscribeOn(Schedulers.io())
    }

    override fun cancelAttachments(attachments: List<AttachmentModel>) : Completable {
        // No scheduler is set, so filterItems runs on whatever thread subscribes.
        return Completable.fromCallable { attachmentStore.filterItems(attachments) }
    }

    override fun uploadUri(uri: Uri, id: Long): Flowable<ProgressWithModel<UploadModel>> {
        // Only video URIs take the compression path. All other types go straight to uploadFromUri.
        val isVideoFile = VideoCompressor.isVideoUri(uri, context)
        return if (isVideoFile) {
            val compressionStep = compressVideo(uri).toFlowable(BackpressureStrategy.MISSING).flatMap {
                val nuFile = FileUris.toUri(it, context)
                // Here `it` is the temp file from compressVideo, either compressed or the fallback
                // copy. It is deleted whether the upload completes, fails or is cancelled.
                uploadFromUri(nuFile, id).doFinally { it.delete() }
            }

            return compressionStep.doOnError {
                Timber.e(it)
            }
        } else {
            val image = uploadFromUri(uri, id)
            return image
        }
    }

    override fun observeCardAttachment(attachment: CardAttachmentModel): Single<Long> {
        return Single.fromCallable { db.getUserActivityDao().insertCardAttachment(attachment) }.subscribeOn(Schedulers.io())
    }

    override fun observeAttachments(ids: List<Long>): Observable<List<AttachmentModel>> {
        // don't blow up if we can't find the attachment
        return Observable.fromCallable { db.getUserActivityDao().getAllByIds(ids) as List<AttachmentModel> }.onErrorResumeNext { throwable: Throwable ->
            Timber.e(throwable)
            // A failed query is logged and the stream completes without emitting, so subscribers
            // get no list rather than an error.
            Observable.empty()
        }.subscribeOn(Schedulers.io())
    }

    override fun uploadFile(file: File, forceFile: Boolean, attachmentId: Long?): Flowable<ProgressWithModel<FileModel>> {
        val user = currentUserStore.getSettings()

        val uploadLength = user?.maxFileSize ?: (50 * 1024 * 1024).toLong()

        // validate this beforehand
        val contentSize = file.length()
        if (contentSize > uploadLength) {
            return Flowable.error(FileTooLargeException(uploadLength))
        }

        val body = createFileBody(file)
        val uploadProgress = body.progress.map {
            ProgressWithModel<FileModel>(it, null)
        }

        val uploadReal = attachmentService.createAttachment().flatMap {
            response ->
            uploadResponse(response, file, body, forceFile, attachmentId)
        }.flatMapMaybe { response -> Maybe.fromCallable<FileModel> { response.data?.firstOrNull() } }
        .map {
            ProgressWithModel(ProgressInformation(1, 1, true), it)
        }.toFlowable(BackpressureStrategy.DROP).subscribeOn(Schedulers.io())

        // Progress items keep the total reported by the request body, unlike uploadFromUri, which
        // replaces the total.
        return Flowable.merge(uploadReal, uploadProgress)
    }

    override fun observeUploads(attachmentId: Long): Observable<List<CardAttachmentFull>> {
        // The card attachment query for this id comes back as a Flowable, which is converted to an
        // Observable and subscribed on IO.
        return (db.getUserActivityDao().observeCardAttachments(attachmentId) as Flowable<List<CardAttachmentFull>>).toObservable().subscribeOn(Schedulers.io())
    }

    override fun setAttachmentPublic(id: Long, isPublic: Boolean) {
        // The isPublic value is passed to setDeleted on the DAO. This call runs on the caller's
        // thread.
        db.getUserActivityDao().setDeleted(id, isPublic)
    }

    override fun observeModelAttachment(attachment: AttachmentModel): Single<Long> {
        // The Single emits the Long returned by insertAttachment after the insert runs on IO.
        return Single.fromCallable { db.getUserActivityDao().insertAttachment(attachment) }.subscribeOn(Schedulers.io())
    }

    override fun retryAttachment(id: Long): Completable {
        // Deletes the row for id through deleteById on the IO scheduler. Nothing here starts a new
        // upload.
        return Completable.fromAction { db.getUserActivityDao().deleteById(id) }.subscribeOn(Schedulers.io())
    }
}
