/*
 * Syncs edited projects in one batch: parseEvent takes the DefaultEntityId id of each PROJECT EDIT
 * event, and processEvents passes the whole id set as a list to a single syncGroups call.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.GroupSyncInteractor
import app.logging.Logger
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

class GroupEditSyncHandler
(
        private val groupSyncInteractor: GroupSyncInteractor
)
    : BaseFeedEventHandler()
{
    private fun logGroupsEditCompleted() = Logger.log("Groups editing completed")

    // The message is logged only on completion, not when syncGroups errors.
    override fun processEvents(events: Set<Long>): Completable = groupSyncInteractor
            .syncGroups(events.toList())
            .doOnComplete({ logGroupsEditCompleted() })

    override val actionCode: Int get() = FeedHashes.combinedHash(FeedEntity.PROJECT, FeedAction.EDIT)

    override fun parseEvent(event: FeedEvent): Long? = (event.id.entityId as? DefaultEntityId)?.id
}
