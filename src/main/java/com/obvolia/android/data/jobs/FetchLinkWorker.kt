/*
 * Fetches a token for a link taken from the input data, blocking the worker thread until the auth
 * store's call completes. A missing link and any exception both end in failure, so WorkManager
 * does not retry the job. Only a completed call gives success.
 */
package com.obvolia.android.data.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.auth3.AuthStore
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.extensions.emptyToNull
import javax.inject.Inject
import app.logging.Logger

class FetchLinkWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    companion object

    @Inject
    lateinit var linkRepository: AuthStore

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }


    override fun doWork(): Result {
        var result = Result.failure()
        // The trimmed value goes through emptyToNull. A null result skips the fetch entirely and
        // leaves the failure default in place.
        val link = inputData.getString("LINK")?.trim()?.emptyToNull()

        if (link != null) {
            try {
                linkRepository.observeToken(link).blockingAwait()
                Logger.instance.info("Link: $link, fetching succeed")
                result = Result.success()
            } catch (e: Exception) {
                Logger.instance.error("Link: $link, fetching failed with exception: $e")
            }
        }

        return result
    }
}
