/*
 * Runs a background job that sends a reason text for one card to TaskApi. The ReasonType name in
 * the input data picks which of three repository methods is called. The job reports success on
 * completion and failure on error.
 */
package com.obvolia.android.data.jobs.card

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.tasks.TaskApi
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment.ReasonType
import javax.inject.Inject

class CardEditBlockWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var taskRepository: TaskApi

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    /**
     * ReasonType.valueOf runs synchronously while createWork builds the chain. A missing or
     * unmatched REASON_TYPE throws IllegalArgumentException there, outside the Rx chain, so
     * onErrorReturnItem does not see it. The when is used as an expression, so it must cover every
     * ReasonType constant, and adding a constant stops this from compiling until a branch is
     * added.
     */
    override fun createWork() =
        (
            when (ReasonType.valueOf(inputData.getString("REASON_TYPE") ?: "")) {
                // For BLOCK, the reason goes to setTaskDescription. A missing REASON becomes an
                // empty string.
                ReasonType.BLOCK -> taskRepository.setTaskDescription(
                    inputData.getLong("CARD_ID", 0L),
                    inputData.getString("REASON") ?: ""
                )
                // For DECLINE_NEW, the same CARD_ID and REASON go to setTaskTitle.
                ReasonType.DECLINE_NEW -> taskRepository.setTaskTitle(
                    inputData.getLong("CARD_ID", 0L),
                    inputData.getString("REASON") ?: ""
                )
                // For DECLINE_DONE, the reason is passed to renameTask.
                ReasonType.DECLINE_DONE -> taskRepository.renameTask(
                    inputData.getLong("CARD_ID", 0L),
                    inputData.getString("REASON") ?: ""
                )
            }
                )
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
}
