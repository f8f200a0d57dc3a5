/*
 * Turns card archive feed events into card lock updates. parseEvent reads the card id from the
 * event id and the archived flag from the payload. processEvents then calls setCardLocked on the
 * card API once for each parsed event.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import com.obvolia.android.models.server.CardArchiveEvent
import com.obvolia.android.models.server.CardArchiveExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import app.logging.Logger
import java.util.Comparator

/**
 * Handler for processing card archived events
 */
class CardArchiveFeedHandler(
    private val cardSyncInteractor: CardApi
) : FeedEventHandler<CardArchiveEvent> {
    
    /**
     * Orders events by cardId through compareCardIds: for cardIds 7 and 3 the result is 4, so the
     * first event sorts after the second.
     */
    private val cardIdComparator = Comparator<CardArchiveEvent> { e1, e2 -> compareCardIds(e1, e2) }


    private fun compareCardIds(event: CardArchiveEvent, event2: CardArchiveEvent): Int {
        return (event.cardId - event2.cardId).toInt()
    }
    
    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.CARD,
            FeedAction.ARCHIVE
        )
    }
    
    override fun parseEvent(feedEvent: FeedEvent): CardArchiveEvent? {
        // Both the payload and the entity id must have the expected types; otherwise null is
        // returned and handleEvents drops the event.
        val extra = feedEvent.extra as? CardArchiveExtra ?: return null
        val cardId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null
        
        // userId is not read from the feed event; it is always 0 here.
        return CardArchiveEvent(
            cardId = cardId,
            userId = 0,
            isArchived = extra.isArchived
        )
    }
    
    override fun processEvents(events: Set<CardArchiveEvent>): Completable {
        // flatMapCompletable subscribes to every setCardLocked call without waiting for the
        // previous one, completes once all finish, fails on the first error and completes at once
        // for an empty set.
        return Observable.fromIterable(events).flatMapCompletable { event ->
            Logger.log("CARD ARCHIVE PROCESS OPERATION: " + event.cardId)
            cardSyncInteractor.setCardLocked(event.cardId, event.isArchived)
        }
    }
}
