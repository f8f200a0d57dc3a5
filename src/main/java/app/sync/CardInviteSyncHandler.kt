/*
 * Restores each card named in an invite feed event through the card API; parseEvent reduces an
 * event to its DefaultEntityId id and processEvents issues one restoreCard per id.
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

class CardInviteSyncHandler
(
        private val cardSyncInteractor: CardApi
)
    : BaseFeedEventHandler()
{

    override fun processEvents(events: Set<Long>): Completable
    {
        // Because events is a Set, an id repeated in a batch is restored once; the merged
        // Completable fails on the first restore error.
        return Observable.fromIterable(events)
                .flatMapCompletable({
                    Logger.log("CARD INVITE PROCESS OPERATION: $it")
                    cardSyncInteractor.restoreCard(it)
                })
    }

    override val actionCode: Int get()
    {
        return FeedHashes.combinedHash(FeedEntity.CARD, FeedAction.INVITE)
    }

    override fun parseEvent(event: FeedEvent): Long?
    {
        return (event.id.entityId as? DefaultEntityId)?.id
    }


}
