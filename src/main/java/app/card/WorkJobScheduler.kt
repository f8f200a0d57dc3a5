/*
 * Turns card, chat, link, attachment and periodic sync actions into WorkManager requests, passing
 * each action's inputs to its worker through a Data bundle and tagging the request so it can be
 * looked up later. One-time card actions go through setUniqueJob, which uses isJobActive to skip a
 * request while one for the same tag and id is enqueued or running. Link, chat-read and attachment
 * requests build their tags with buildTagSuffix, wait for a connected network and retry with
 * linear backoff. The periodic jobs use a fixed tag and either cancel the existing copy before
 * enqueueing a new one or leave it in place.
 */
package app.card

import android.content.Context
import android.util.Patterns
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.execution.Execution
import com.obvolia.android.data.jobs.BillingCheckWorker
import com.obvolia.android.data.jobs.ChatReadWorker
import com.obvolia.android.data.jobs.DownloadMediaWorker
import com.obvolia.android.data.jobs.FetchLinkWorker
import com.obvolia.android.data.jobs.RemoteConfigUpdateWorker
import com.obvolia.android.data.jobs.SetTimezoneWorker
import com.obvolia.android.data.jobs.card.CardAcceptDoneWorker
import com.obvolia.android.data.jobs.card.CardAcceptSubtaskWorker
import com.obvolia.android.data.jobs.card.CardBackToWorkWorker
import com.obvolia.android.data.jobs.card.CardDecideAssigneeWorker
import com.obvolia.android.data.jobs.card.CardEditBlockWorker
import com.obvolia.android.data.jobs.card.CardEditEstimateWorker
import com.obvolia.android.data.jobs.card.CardNextStatusWorker
import com.obvolia.android.data.jobs.card.CardPreviousStatusWorker
import com.obvolia.android.data.jobs.card.CardSaveWorker
import com.obvolia.android.data.jobs.card.CardUnblockWorker
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment
import app.logging.Logger
import java.util.concurrent.TimeUnit

class WorkJobScheduler(
    private val context: Context) : CardActions {

    /**
     * Created on first use, so the context is only handed to WorkManager when the first request is
     * checked or scheduled.
     */
    private val workManager by lazy {
        WorkManager.getInstance(context)
    }

    // Cantor pairing of the two ids, used as a unique tag suffix
    private fun buildTagSuffix(id: Long, subId: Long): String {
        // Example: id 2, subId 1 gives 3, then 3*4/2 + 1 = 7. With subId 0 the result depends on
        // id alone: id 5 gives 15. The Long arithmetic wraps silently for very large ids.
        val nestedValue = id + subId
        return (((nestedValue * (1 + nestedValue)) / 2) + subId).toString()
    }

    /**
     * Returns the same lazy instance as workManager without changing any settings, so calling it
     * or workManager directly reaches the same queue.
     */
    private fun setWorkerContext(): WorkManager {
        return workManager
    }

    private fun setUniqueJob(data: Data, tag: String, worker: Class<out ListenableWorker>) {
        // The shared tag is extended with the card or subtask id, so while a job of this kind is
        // enqueued or running for the same id, a new request is dropped.
        val idTag = tag + "_" + data.getLong("CARD_ID", data.getLong("SUBTASK_ID", 0L))
        if (isJobActive(idTag)) return

        // Both tags are attached: the shared tag groups every job of this kind, and the id tag is
        // the one the duplicate check queries.
        val oneTimeRequest = OneTimeWorkRequest.Builder(worker)
            .setInputData(data)
            .addTag(tag)
            .addTag(idTag)
            .build()

        setWorkerContext().enqueue(oneTimeRequest)
        Logger.d("New $tag Job scheduled!")
    }

    private fun isJobActive(tag: String): Boolean {
        try {
            // get() waits on the calling thread until WorkManager returns the matching WorkInfo
            // list.
            val statuses = setWorkerContext().getWorkInfosByTag(tag).get()
            statuses.forEach {
                // Only these two states count as active. Blocked, succeeded, failed or cancelled
                // work with the same tag does not prevent a new request. Periodic work waiting for
                // its next run is ENQUEUED, so it counts as active.
                if (it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED) {
                    Logger.d("Worker already running: $tag!")
                    return true
                }
            }
        } catch (ex: Exception) {
            // A failed lookup is logged and treated as "not active", so the caller goes on to
            // enqueue.
            Logger.e(ex)
        }

        return false
    }

    override fun submitReport(essayId: Long, title: String, description: String) {
        val tag = "CARD_SAVE_WORKER"
        Logger.d("Save card tag: $tag")

        val saveContentDataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .putString("TITLE", title)
            .putString("DESCRIPTION", description)

        // All card one-time requests run without network constraints or custom backoff; only input
        // data and tags are set.
        setUniqueJob(saveContentDataBuilder.build(), tag, CardSaveWorker::class.java)
    }

    override fun setBlocked(essayId: Long, isBlocked: Boolean) {
        val tag = "CARD_DECIDE_ASSIGNEE_WORKER"
        Logger.d("Card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .putBoolean("IS_ASSIGNEE", isBlocked)

        setUniqueJob(dataBuilder.build(), tag, CardDecideAssigneeWorker::class.java)
    }

    override fun onCancel() {
        val tag = "REMOTE_CONFIG_UPDATE"
        val job = isJobActive(tag)
        // Existing remote config work is cancelled before a fresh periodic request is enqueued, so
        // each call restarts the schedule rather than adding a second copy.
        if (job) workManager.cancelAllWorkByTag(tag)

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val workBuilder =
            PeriodicWorkRequestBuilder<RemoteConfigUpdateWorker>(1800000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag(tag)
                .build()

        setWorkerContext().enqueue(workBuilder)
        Logger.d("Remote config update scheduled!")
    }

    override fun updateNote(noteId: Long, link: String) {
        // Blank strings and strings that WEB_URL does not fully match schedule nothing.
        if (link.isNotBlank() && Patterns.WEB_URL.matcher(link).matches()) {
            // With subId 0 the suffix depends on the note id alone; for example, noteId 5 gives
            // "LINK_FETCH15".
            val tag = "LINK_FETCH" + buildTagSuffix(noteId, 0)
            Logger.d("Fetch link tag: $tag")

            if (isJobActive(tag)) {
                return
            }

            val data = Data.Builder()
                .putString("LINK", link)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val fetchLinkRequest = OneTimeWorkRequestBuilder<FetchLinkWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .addTag(tag)
                .build()

            setWorkerContext().enqueue(fetchLinkRequest)
            Logger.d("New FetchLinkJob scheduled! link - $link")
        }
    }

    override fun setOwner(chatId: Long, lastMessageId: Long?) {
        // A chat id of 0 schedules nothing.
        if (chatId != 0L) {
            // A null lastMessageId counts as 0 in the tag. Example: chatId 2 and lastMessageId 3
            // give 5*6/2 + 3 = 18, so "CHAT_READ18". Each new last message therefore gets its own
            // tag and is not blocked by an earlier read job.
            val tag = "CHAT_READ" + buildTagSuffix(chatId, lastMessageId ?: 0L)
            Logger.d("Chat read tag: $tag")

            if (isJobActive(tag)) {
                return
            }

            val dataBuilder = Data.Builder().putLong("CHAT_ID", chatId)
            // The key is left out rather than given a placeholder, so the worker can tell that no
            // message id was passed.
            if (lastMessageId != null) {
                dataBuilder.putLong("LAST_MESSAGE_ID", lastMessageId)
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val chatRequest = OneTimeWorkRequestBuilder<ChatReadWorker>()
                .setInputData(dataBuilder.build())
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .addTag(tag)
                .build()

            setWorkerContext().enqueue(chatRequest)
            Logger.d("New chat read scheduled! chat - $chatId, lastMessage - $lastMessageId")
        }
    }

    override fun setLoading(isLoading: Boolean) {
        val tag = "SET_TIMEZONE_WORKER"

        // When true, a running or enqueued timezone job is replaced by a new one. When false, an
        // active job is kept and this call returns without scheduling anything.
        if (isLoading) {
            val job = isJobActive(tag)
            if (job) workManager.cancelAllWorkByTag(tag)
        } else {
            val job = isJobActive(tag)
            if (job) return
        }

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val workBuilder =
            PeriodicWorkRequestBuilder<SetTimezoneWorker>(1, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag(tag)
                .build()

        setWorkerContext().enqueue(workBuilder)
        Logger.d("New checking and setting timezone job scheduled!")
    }

    override fun removeCard(essayId: Long) {
        val tag = "CARD_NEXT_STATUS_WORKER"
        Logger.d("Card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .build()

        setUniqueJob(dataBuilder, tag, CardNextStatusWorker::class.java)
    }

    override fun onReasonSelected(essayId: Long, reasonType: BlockReasonDialogFragment.ReasonType, reason: String) {
        val tag = "CARD_EDIT_BLOCK_WORKER"
        Logger.d("Save card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .putString("REASON_TYPE", reasonType.name)
            .putString("REASON", reason)

        setUniqueJob(dataBuilder.build(), tag, CardEditBlockWorker::class.java)
    }

    override fun showError() {
        val tag = "CHECK_BILLING_STATUS"
        val job = isJobActive(tag)
        // Any active billing check is cancelled, then the schedule is restarted from this call.
        if (job) workManager.cancelAllWorkByTag(tag)

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val workBuilder =
            PeriodicWorkRequestBuilder<BillingCheckWorker>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(tag)
                .build()

        setWorkerContext().enqueue(workBuilder)
        Logger.d("Check billing status scheduled!")
    }

    override fun blockCard(essayId: Long) {
        val tag = "CARD_UNBLOCK_WORKER"
        Logger.d("Card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .build()

        setUniqueJob(dataBuilder, tag, CardUnblockWorker::class.java)
    }

    override fun unblockCard(essayId: Long) {
        val tag = "CARD_ACCEPT_DONE_WORKER"
        Logger.d("Card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .build()

        setUniqueJob(dataBuilder, tag, CardAcceptDoneWorker::class.java)
    }

    override fun showDetails(essayId: Long, execution: Execution) {
        val tag = "CARD_EDIT_ACCEPT_SUBTASK_WORKER"
        Logger.d("Save card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("SUBTASK_ID", essayId)
            .putLong("FROM_DATE", execution.from ?: Long.MIN_VALUE)
            .putLong("TO_DATE", execution.to ?: Long.MIN_VALUE)
            .putBoolean("SHOW_DATE", execution.showTime)

        setUniqueJob(dataBuilder.build(), tag, CardAcceptSubtaskWorker::class.java)
    }

    override fun refresh(essayId: Long) {
        val tag = "CARD_PREVIOUS_STATUS_WORKER"
        Logger.d("Card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .build()

        setUniqueJob(dataBuilder, tag, CardPreviousStatusWorker::class.java)
    }

    override fun rename(attachmentId: Long, url: String) {
        if (url.isNotBlank() && Patterns.WEB_URL.matcher(url).matches()) {
            // Queue download
            val tag = "ATTACHMENT_DOWNLOAD" + buildTagSuffix(attachmentId, 0)
            Logger.d("Download media tag: $tag")

            if (isJobActive(tag)) return

            val data = Data.Builder()
                .putLong("ATTACHMENT_SERVER_ID", attachmentId)
                .putString("ATTACHMENT_URL", url)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val downloadMediaRequest = OneTimeWorkRequestBuilder<DownloadMediaWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .addTag(tag)
                .build()

            // Goes straight to workManager, which is the same instance setWorkerContext returns.
            workManager.enqueue(downloadMediaRequest)
            Logger.d("New Download media job scheduled! Url - $url")
        }
    }

    override fun moveTo(essayId: Long, estimate: Long?) {
        val tag = "CARD_EDIT_ESTIMATE_WORKER"
        Logger.d("Save card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .putLong("ESTIMATE", estimate ?: Long.MIN_VALUE)

        setUniqueJob(dataBuilder.build(), tag, CardEditEstimateWorker::class.java)
    }

    override fun openCard(essayId: Long) {
        val tag = "CARD_BACK_TO_WORK_WORKER"
        Logger.d("Card tag: $tag")

        val dataBuilder = Data.Builder()
            .putLong("CARD_ID", essayId)
            .build()

        // As with the other card actions, a second request for the same card id is skipped while
        // one is enqueued or running.
        setUniqueJob(dataBuilder, tag, CardBackToWorkWorker::class.java)
    }
}
