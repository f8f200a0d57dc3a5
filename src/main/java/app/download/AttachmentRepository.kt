/*
 * Downloads an attachment's file, writes the response body to a local file and stores that file's
 * path in the database. All of this is a Completable that runs on the IO scheduler once
 * subscribed.
 */
package app.download

import android.content.Context
import app.api.FileDownloadApi
import app.attachments2.AttachmentFiles
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import io.reactivex.Completable
import okio.buffer
import okio.sink

class AttachmentRepository(
    private val context: Context,
    private val downLoadService: FileDownloadApi,
    private val db: TgzDatabase,
) : RemoteDataSource {
    override fun fetchCardByKey(attachmentId: Long, url: String): Completable =
        downLoadService.downloadFile(
            attachmentId.toString(),
            url
        ).flatMapCompletable { response ->
            Completable.fromAction {
                // Audio goes to the attachment's cache file, anything else to a temporary video file
                val target = if (AttachmentFiles.isAudioFile(url)) {
                    AttachmentFiles.createCacheFile(context, attachmentId, url)
                } else {
                    AttachmentFiles.createTempVideoFile(context)
                }
                // If no target file was created, nothing is written and the database is left
                // unchanged.
                val file = target?.sink()?.buffer()
                try {
                    response.body()?.use { body ->
                        file?.writeAll(body.source())
                    }
                } finally {
                    // Closing in finally releases the file even when writing throws.
                    file?.close()
                }
                target?.absolutePath?.let {
                    // The row keyed by attachmentId gets the local path only after the file has
                    // been written.
                    db.getUserActivityDao().updateName(attachmentId, it)
                }
            }
        }.subscribeOn(Schedulers.io())
}
