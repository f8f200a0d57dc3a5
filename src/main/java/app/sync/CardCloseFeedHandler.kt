/*
 * Turns card close feed events into pinned-state updates. parseEvent takes the card id from the
 * event id and the closed flag from the payload. processEvents passes each pair to setPinned on
 * the card API.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import com.obvolia.android.models.server.CardCloseEvent
import com.obvolia.android.models.server.CardCloseExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import app.logging.Logger
import java.util.Comparator

/**
 * Handler for processing card closed events
 */
class CardCloseFeedHandler(
    private val cardSyncInteractor: CardApi
) : FeedEventHandler<CardCloseEvent> {
    
    /**
     * Sorts events by cardId: for cardIds 2 and 9, compareCardIds returns -7, so the first event
     * comes first.
     */
    private val cardIdComparator = Comparator<CardCloseEvent> { e1, e2 -> compareCardIds(e1, e2) }


    private fun compareCardIds(event: CardCloseEvent, event2: CardCloseEvent): Int {
        return (event.cardId - event2.cardId).toInt()
    }
    
    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.CARD,
            FeedAction.CLOSE
        )
    }
    
    override fun parseEvent(feedEvent: FeedEvent): CardCloseEvent? {
        // An event whose payload is not CardCloseExtra, or whose entity id is not DefaultEntityId,
        // yields null and is skipped.
        val extra = feedEvent.extra as? CardCloseExtra ?: return null
        val cardId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null
        
        return CardCloseEvent(
            cardId = cardId,
            isClosed = extra.isClosed
        )
    }
    
    override fun processEvents(events: Set<CardCloseEvent>): Completable {
        // Each event gets its own setPinned Completable, and they run concurrently. The result
        // completes only when all of them complete, and it errors as soon as any one fails.
        return Observable.fromIterable(events).flatMapCompletable { event ->
            Logger.log("CARD CLOSE PROCESS OPERATION: " + event.cardId)
            cardSyncInteractor.setPinned(
                event.cardId,
                event.isClosed
            )
        }
    }
}
