/*
 * Runs a background job that sends a card's id, title and description to renameCard on the CardDao
 * from app.cards2. That type is imported here under the name CardRepository, separate from the
 * app.component CardDao. The call's outcome becomes success or failure.
 */
package com.obvolia.android.data.jobs.card

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.cards2.CardDao as CardRepository
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import javax.inject.Inject

class CardSaveWorker(context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    companion object

    @Inject
    lateinit var repo: CardRepository

    init {
        ComponentManager.instance().networkComponent.backgroundJobComponent().inject(this)
    }

    /**
     * Missing input still produces a call. A missing CARD_ID sends 0, a missing TITLE sends the
     * literal "__", and a missing DESCRIPTION sends an empty string. Errors end the job as
     * Result.failure without retry.
     */
    override fun createWork() =
        repo.renameCard(
            inputData.getLong("CARD_ID", 0L),
            inputData.getString("TITLE") ?: "__",
            inputData.getString("DESCRIPTION") ?: ""
        )
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.failure())
}
