/*
 * Refreshes edited tasks by restoring each one through the card API: parseEvent keeps only the
 * DefaultEntityId id of a TASK EDIT event and processEvents calls restoreCard for each id.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import app.logging.Logger
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable

class TaskEditSyncHandler
(
        private val cardSyncInteractor: CardApi
)
    : BaseFeedEventHandler()
{

    override fun processEvents(events: Set<Long>): Completable
    {
        // Duplicate ids in a batch collapse in the Set, and the merged restores complete together
        // or fail on the first error.
        return Observable.fromIterable(events)
                .flatMapCompletable({
                    Logger.log("TASK EDIT PROCESS OPERATION: $it")
                    cardSyncInteractor.restoreCard(it)
                })
    }

    override val actionCode: Int get()
    {
        return FeedHashes.combinedHash(FeedEntity.TASK, FeedAction.EDIT)
    }

    override fun parseEvent(event: FeedEvent): Long?
    {
        return (event.id.entityId as? DefaultEntityId)?.id
    }


}
