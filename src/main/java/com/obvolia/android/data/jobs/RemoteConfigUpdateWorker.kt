/*
 * Triggers a remote config fetch as a WorkManager job and reports success if fetchConfig returns
 * without throwing. Any exception is logged and leaves the failure default, so the job is not
 * retried.
 */
package com.obvolia.android.data.jobs

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.remoteconfig.ConfigInteractor
import javax.inject.Inject
import app.logging.Logger

class RemoteConfigUpdateWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    companion object

    @Inject
    lateinit var configInteractor: ConfigInteractor

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    override fun doWork(): Result {
        var result = Result.failure()
        try {
            Logger.instance.info("Remote config update: started")
            // Success depends only on this call returning without an exception; whatever it
            // returns is not inspected.
            configInteractor.fetchConfig()
            result = Result.success()
        } catch (e: Exception) {
            Logger.instance.info("Remote config update: failed")
        }
        return result
    }
}
