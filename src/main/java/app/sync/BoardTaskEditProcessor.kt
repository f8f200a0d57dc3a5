/*
 * Handles BOARD_TASK EDIT feed events by sending every parsed id in one ListApi.archiveAll call.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.ListApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

class BoardTaskEditProcessor(private val boardSyncInteractor: ListApi) : BaseFeedEventHandler() {

    override fun processEvents(events: Set<Long>): Completable {
        return boardSyncInteractor.archiveAll(events.toList())
    }

    override val actionCode: Int
        get() = FeedHashes.combinedHash(FeedEntity.BOARD_TASK, FeedAction.EDIT)

    /**
     * Yields null when the event's entityId is not a DefaultEntityId, because the safe cast gives
     * null instead of throwing; otherwise it yields the numeric id.
     */
    override fun parseEvent(feedEvent: FeedEvent): Long? {
        return (feedEvent.id.entityId as? DefaultEntityId)?.id
    }
}
