/*
 * Runs a background job that calls TaskApi.setTaskDone with a card id and a boolean flag taken
 * from its input data. A completed call gives success and an error gives failure.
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

class CardDecideAssigneeWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var taskRepository: TaskApi

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    /**
     * Both keys have defaults. A missing CARD_ID sends 0 and a missing IS_ASSIGNEE sends false, so
     * the call is still made with those values. Any error becomes a non-retried Result.failure.
     */
    override fun createWork() =
        taskRepository.setTaskDone(
            inputData.getLong("CARD_ID", 0L),
            inputData.getBoolean("IS_ASSIGNEE", false)
        )
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
}
