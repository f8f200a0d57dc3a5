/*
 * Handles CARD REMOVE_FROM feed events by sending every parsed id in one CardApi.moveCards call.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

class CardRemovalProcessor(private val cardSyncInteractor: CardApi) : BaseFeedEventHandler() {

    override fun processEvents(events: Set<Long>): Completable {
        // The ids come in a Set, so each appears once, and toList keeps the set's iteration order
        // for the single request.
        return cardSyncInteractor.moveCards(events.toList())
    }

    override val actionCode: Int
        get() = FeedHashes.combinedHash(FeedEntity.CARD, FeedAction.REMOVE_FROM)

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        return (feedEvent.id.entityId as? DefaultEntityId)?.id
    }
}
