package app.sync

import app.attachments2.FeedHashes
import app.di4.ListApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import timber.log.Timber as a_2

class BoardEditProcessor(private val boardSyncInteractor: ListApi) : BaseFeedEventHandler() {

    override fun processEvents(events: Set<Long>): b_2 {
        // Each board id gets its own logged removeItem call. The set has already merged duplicate
        // ids.
        return p_2.fromIterable(events)
                .flatMapCompletable {
                    a_2.d("BOARD EDIT PROCESS OPERATION: $it")
                    boardSyncInteractor.removeItem(it)
                }
    }

    override val actionCode: Int
        get() = FeedHashes.combinedHash(FeedEntity.BOARD, FeedAction.EDIT)

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        // Null when the id is not a DefaultEntityId.
        return (feedEvent.id.entityId as? DefaultEntityId)?.id
    }
}
