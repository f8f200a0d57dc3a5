/*
 * Runs a WorkManager job that blocks its worker thread until the admin repository's
 * active-subscription sync completes, then logs and reports the outcome. The init block injects
 * the repository at construction, so it is set before doWork runs.
 */
package com.obvolia.android.data.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import javax.inject.Inject
import app.logging.Logger
import app.subscription.AdminRepository

class BillingCheckWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    companion object

    @Inject
    lateinit var adminRepository: AdminRepository

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }


    override fun doWork(): Result {
        return try {
            adminRepository.syncActiveSubscription().blockingAwait()
            Logger.instance.info("Check billing status: succeed")
            Result.success()
        } catch (e: Exception) {
            Logger.instance.info("Check billing status: failed")
            // Any exception, including one rethrown by blockingAwait, gives failure rather than
            // retry, so WorkManager does not rerun this job.
            return Result.failure()
        }
    }

}
