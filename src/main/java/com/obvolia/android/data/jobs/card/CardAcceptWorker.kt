/*
 * Runs a background job that calls pinTask on the injected TaskApi for the card id in its input
 * data. It turns completion into Result.success and any error into Result.failure.
 */
package com.obvolia.android.data.jobs.card

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.tasks.TaskApi
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import javax.inject.Inject

class CardAcceptWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var taskRepository: TaskApi

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    /**
     * When CARD_ID is absent, pinTask receives 0. The failure result stops the work with no retry.
     */
    override fun createWork() =
        taskRepository.pinTask(inputData.getLong("CARD_ID", 0L))
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
}
