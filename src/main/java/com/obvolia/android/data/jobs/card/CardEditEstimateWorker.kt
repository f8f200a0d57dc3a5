/*
 * Runs a background job that calls one of two TaskApi methods for a card, depending on whether
 * ESTIMATE is set in the input data. The result is success on completion and failure on error.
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

class CardEditEstimateWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var taskRepository: TaskApi

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    override fun createWork() =
        (
            when (val estimate = inputData.getLong("ESTIMATE", Long.MIN_VALUE)) {
                // An ESTIMATE missing from the input reads as Long.MIN_VALUE and calls
                // completeTask. A value such as 42 goes to assignTask together with the card id. A
                // stored Long.MIN_VALUE cannot be told apart from a missing one.
                Long.MIN_VALUE -> taskRepository.completeTask(inputData.getLong("CARD_ID", 0L))
                else -> taskRepository.assignTask(inputData.getLong("CARD_ID", 0L), estimate)
            }
                )
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
}
