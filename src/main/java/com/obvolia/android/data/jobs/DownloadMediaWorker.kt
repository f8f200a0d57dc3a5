/*
 * Downloads one attachment through the remote data source, blocking the worker thread until the
 * download completes. Outcomes map to WorkManager results: bad input and NotFoundException fail
 * permanently, and other exceptions keep the default retry so WorkManager reschedules the job. A
 * completed download gives success.
 */
package com.obvolia.android.data.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.data.network.exceptions.NotFoundException
import app.download.RemoteDataSource
import javax.inject.Inject
import app.logging.Logger

class DownloadMediaWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    companion object

    @Inject
    lateinit var downloadRepository: RemoteDataSource


    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    override fun doWork(): Result {
        // Retry is the default. Only success and NotFoundException overwrite it, so any other
        // exception ends in a retry.
        var result = Result.retry()
        val attachmentId = inputData.getLong("ATTACHMENT_SERVER_ID", 0)
        val key = inputData.getString("ATTACHMENT_URL")
        // A missing or blank URL key, or an id of zero (also the value when the key is absent),
        // fails at once without trying the download.
        if (key.isNullOrBlank() || attachmentId == 0L) {
            return Result.failure()
        }

        try {
            downloadRepository.fetchCardByKey(attachmentId, key).blockingAwait()
            Logger.instance.info("Attachment download: $attachmentId, download succeed")
            result = Result.success()
        } catch (e: NotFoundException) {
            result = Result.failure()
            Logger.instance.error("Attachment download: $attachmentId download failed with Not found exception")
        } catch (e: Exception) {
            Logger.instance.error("Attachment download: $attachmentId download failed with exception: $e")
        }

        return result
    }
}
