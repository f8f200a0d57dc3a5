/*
 * Root Dagger component that member-injects the background workers: general ones for links, chat
 * reads, remote config, billing, timezone and media downloads, plus the card action workers. It
 * lists no modules and no scope, so every dependency a worker's injected fields need must be
 * reachable through @Inject constructors, and no scoped instance is kept between calls.
 */
package com.obvolia.android.dagger.backgroundjob

import com.obvolia.android.data.jobs.BillingCheckWorker
import com.obvolia.android.data.jobs.ChatReadWorker
import com.obvolia.android.data.jobs.DownloadMediaWorker
import com.obvolia.android.data.jobs.FetchLinkWorker
import com.obvolia.android.data.jobs.RemoteConfigUpdateWorker
import com.obvolia.android.data.jobs.SetTimezoneWorker
import com.obvolia.android.data.jobs.card.CardAcceptDoneWorker
import com.obvolia.android.data.jobs.card.CardAcceptSubtaskWorker
import com.obvolia.android.data.jobs.card.CardAcceptWorker
import com.obvolia.android.data.jobs.card.CardBackToWorkWorker
import com.obvolia.android.data.jobs.card.CardDecideAssigneeWorker
import com.obvolia.android.data.jobs.card.CardEditBlockWorker
import com.obvolia.android.data.jobs.card.CardEditDueDateWorker
import com.obvolia.android.data.jobs.card.CardEditEstimateWorker
import com.obvolia.android.data.jobs.card.CardNextStatusWorker
import com.obvolia.android.data.jobs.card.CardPreviousStatusWorker
import com.obvolia.android.data.jobs.card.CardSaveWorker
import com.obvolia.android.data.jobs.card.CardUnblockWorker
import dagger.Component

@Component
interface BackgroundJobComponent {

    /**
     * Dagger member-injection methods fill only the members of the exact declared type, so each
     * worker class needs its own overload here; a subclass passed in would not get its own fields
     * filled.
     */
    fun inject(worker: FetchLinkWorker)
    fun inject(worker: ChatReadWorker)
    fun inject(worker: RemoteConfigUpdateWorker)
    fun inject(worker: BillingCheckWorker)
    fun inject(worker: SetTimezoneWorker)
    fun inject(worker: DownloadMediaWorker)

    fun inject(worker: CardSaveWorker)

    fun inject(worker: CardAcceptWorker)
    fun inject(worker: CardDecideAssigneeWorker)
    fun inject(worker: CardAcceptDoneWorker)
    fun inject(worker: CardNextStatusWorker)
    fun inject(worker: CardPreviousStatusWorker)
    fun inject(worker: CardBackToWorkWorker)
    fun inject(worker: CardEditBlockWorker)
    fun inject(worker: CardUnblockWorker)
    fun inject(worker: CardEditDueDateWorker)
    fun inject(worker: CardEditEstimateWorker)
    fun inject(worker: CardAcceptSubtaskWorker)

}
