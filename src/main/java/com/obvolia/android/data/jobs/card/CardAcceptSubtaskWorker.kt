/*
 * Runs a background job that writes one subtask's status through the CardDao from app.component.
 * It sends an Execution built from optional from/to dates and a show-time flag.
 */
package com.obvolia.android.data.jobs.card

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.component.CardDao
import app.execution.Execution
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import javax.inject.Inject

/**
 * createWork reads SUBTASK_ID, defaulting to 0. For example, FROM_DATE 42 with no TO_DATE gives
 * from = 42 and to = null. SHOW_DATE defaults to false and fills showTime. If setStatus errors,
 * the job ends with Result.failure and is not retried.
 */
class CardAcceptSubtaskWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {
    companion object

    @Inject
    lateinit var cardComponentsRepository: CardDao

    init {
        // Injecting here, in the constructor, means cardComponentsRepository is ready before
        // createWork builds the Completable chain.
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    // Long.MIN_VALUE marks a date that was not passed in
    override fun createWork() =
        cardComponentsRepository.setStatus(
            inputData.getLong("SUBTASK_ID", 0L),
            Execution(
                from = inputData.getLong("FROM_DATE", Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE },
                to = inputData.getLong("TO_DATE", Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE },
                showTime = inputData.getBoolean("SHOW_DATE", false)
            )
        )
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
}
