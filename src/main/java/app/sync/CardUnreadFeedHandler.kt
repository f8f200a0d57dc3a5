/*
 * Turns card unread feed events into liked-state updates. parseEvent combines the card id from the
 * event id with the unread flag from the payload. processEvents forwards each pair to setLiked on
 * the card API, one call per event.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import com.obvolia.android.models.server.CardUnreadEvent
import com.obvolia.android.models.server.CardUnreadExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import app.logging.Logger
import java.util.Comparator

/**
 * Handler for processing card unread events
 */
class CardUnreadFeedHandler(
    private val cardSyncInteractor: CardApi
) : FeedEventHandler<CardUnreadEvent> {
    
    /**
     * Sorts by cardId: for cardIds 10 and 4, compareCardIds gives 6, so the first event sorts
     * after the second.
     */
    private val cardIdComparator = Comparator<CardUnreadEvent> { e1, e2 -> compareCardIds(e1, e2) }


    private fun compareCardIds(event: CardUnreadEvent, event2: CardUnreadEvent): Int {
        return (event.cardId - event2.cardId).toInt()
    }
    
    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.CARD,
            FeedAction.UNREAD
        )
    }
    
    override fun parseEvent(feedEvent: FeedEvent): CardUnreadEvent? {
        // Both casts must succeed. A missing or differently typed payload or entity id gives null,
        // and handleEvents never passes that event on.
        val extra = feedEvent.extra as? CardUnreadExtra ?: return null
        val cardId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null
        
        return CardUnreadEvent(
            cardId = cardId,
            isUnread = extra.isUnread
        )
    }
    
    override fun processEvents(events: Set<CardUnreadEvent>): Completable {
        // Runs one setLiked Completable per event concurrently. The returned Completable completes
        // after all of them, errors on the first failure and completes immediately when the set is
        // empty.
        return Observable.fromIterable(events).flatMapCompletable { event ->

                Logger.log("CARD UNREAD PROCESS OPERATION: " + event.cardId)

                cardSyncInteractor.setLiked(
                    event.cardId,
                    event.isUnread
                )
            }
    }
}
