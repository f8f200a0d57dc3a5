/*
 * Gathers edited group ids and passes them to the group sync interactor in a single editGroups
 * call. A log line is written once that call completes.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.GroupSyncInteractor
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import app.logging.Logger

/**
 * Handler for processing group edited events
 */
class GroupEditFeedHandler(
    private val groupSyncInteractor: GroupSyncInteractor
) : BaseFeedEventHandler() {

    
    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.GROUP,
            FeedAction.EDIT
        )
    }


    /**
     * Called only through doOnComplete, so nothing is logged when editGroups fails.
     */
    private fun logGroupEditCompleted() {
        Logger.log("Groups editing completed")
    }

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        val groupId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null

        return groupId
    }

    override fun processEvents(events: Set<Long>): Completable {
        // The set becomes a list for the interactor; ids repeated in the feed have already
        // collapsed.
        return groupSyncInteractor.editGroups(events.toList()).doOnComplete(this::logGroupEditCompleted)
    }

}
