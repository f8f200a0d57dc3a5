/*
 * Applies card like feed events through the card API. parseEvent pairs the DefaultEntityId id with
 * the user, like state and count from CardLikeFeedExtra, and processEvents hands each resulting
 * CardLikeEvent whole to applyLike under the CARD and LIKE action code.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import app.logging.Logger
import com.obvolia.android.models.server.CardLikeEvent
import com.obvolia.android.models.server.CardLikeFeedExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable

class CardLikeSyncHandler
(
        private val cardSyncInteractor: CardApi
)
    : FeedEventHandler<CardLikeEvent>
{
    private val eventComparator = Comparator<CardLikeEvent> { o1, o2 -> compareByCardId(o1, o2) }

    private fun compareByCardId(event1: CardLikeEvent, event2: CardLikeEvent): Int
    {
        return (event1.cardId - event2.cardId).toInt()
    }

    override fun processEvents(events: Set<CardLikeEvent>): Completable
    {
        // Events run as merged Completables, so the result completes after every applyLike
        // finishes, fails on the first error, and completes immediately for an empty set.
        return Observable.fromIterable(events)
                .flatMapCompletable({
                    Logger.log("CARD LIKE PROCESS OPERATION: ${it.cardId}")
                    cardSyncInteractor.applyLike(it)
                })

    }

    override val actionCode: Int get() = FeedHashes.combinedHash(FeedEntity.CARD, FeedAction.LIKE)

    // Gives null when the extra is not a CardLikeFeedExtra or the entity id is not a
    // DefaultEntityId.
    override fun parseEvent(event: FeedEvent): CardLikeEvent? =
            (event.extra as? CardLikeFeedExtra)?.let { extra ->
                (event.id.entityId as? DefaultEntityId)?.let { eid ->
                    CardLikeEvent(eid.id, extra.userId, extra.isLiked, extra.count)
                }
            }
}
