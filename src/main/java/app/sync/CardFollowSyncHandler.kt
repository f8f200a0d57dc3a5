/*
 * Turns card follow feed events into per-card copy calls on the card API. parseEvent builds a
 * CardFollowEvent from the event's DefaultEntityId id and its CardFollowExtra, actionCode pairs
 * CARD with FOLLOW, and processEvents issues one copyCard call per event.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import app.logging.Logger
import com.obvolia.android.models.server.CardFollowEvent
import com.obvolia.android.models.server.CardFollowExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable

class CardFollowSyncHandler
(
        private val cardSyncInteractor: CardApi
)
    : FeedEventHandler<CardFollowEvent>
{
    private val eventComparator = Comparator<CardFollowEvent> { o1, o2 -> compareByCardId(o1, o2) }

    private fun compareByCardId(event1: CardFollowEvent, event2: CardFollowEvent): Int {
        return (event1.cardId - event2.cardId).toInt()
    }

    override fun processEvents(events: Set<CardFollowEvent>): Completable {
        // The per-event Completables run merged: the result completes once every copyCard
        // finishes, fails on the first error, and completes at once for an empty set.
        return Observable.fromIterable(events)
                .flatMapCompletable({
                    Logger.log("CARD FOLLOW PROCESS OPERATION: ${it.cardId}")
                    cardSyncInteractor.copyCard(it.cardId, it.userId, it.isFollowing, it.count)
                })

    }

    override val actionCode: Int get() = FeedHashes.combinedHash(FeedEntity.CARD, FeedAction.FOLLOW)

    // Gives null instead of throwing when the extra is not a CardFollowExtra or the entity id is
    // not a DefaultEntityId.
    override fun parseEvent(event: FeedEvent): CardFollowEvent? =
            (event.extra as? CardFollowExtra)?.let { extra ->
                (event.id.entityId as? DefaultEntityId)?.let { eid ->
                    CardFollowEvent(eid.id, extra.userId, extra.isFollowing, extra.count)
                }
            }
}
