/*
 * Handles BOARD EDIT feed events by passing each parsed id on its own to ListApi.removeItem.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.ListApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import timber.log.Timber

class BoardEditProcessor(private val boardSyncInteractor: ListApi) : BaseFeedEventHandler() {

    override fun processEvents(events: Set<Long>): Completable {
        // flatMapCompletable subscribes to every per-id call without waiting for earlier ones, so
        // their order is not fixed. The first error ends the whole Completable, and an empty set
        // completes at once.
        return Observable.fromIterable(events)
                .flatMapCompletable {
                    Timber.d("BOARD EDIT PROCESS OPERATION: $it")
                    boardSyncInteractor.removeItem(it)
                }
    }

    override val actionCode: Int
        get() = FeedHashes.combinedHash(FeedEntity.BOARD, FeedAction.EDIT)

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        return (feedEvent.id.entityId as? DefaultEntityId)?.id
    }
}
