/*
 * Handles GROUP DELETE feed events by passing all parsed ids in one
 * GroupSyncInteractor.deleteGroups call and logging once it completes.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.GroupSyncInteractor
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import timber.log.Timber

class GroupDeleteProcessor(private val groupSyncInteractor: GroupSyncInteractor) : BaseFeedEventHandler() {

    override fun processEvents(events: Set<Long>): Completable {
        return groupSyncInteractor.deleteGroups(events.toList())
                .doOnComplete {
                    Timber.d("Groups deleting completed")
                }
    }

    override val actionCode: Int
        get() = FeedHashes.combinedHash(FeedEntity.GROUP, FeedAction.DELETE)

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        return (feedEvent.id.entityId as? DefaultEntityId)?.id
    }
}
