/*
 * Maps card attachment edit feed events to bare card ids and calls deleteCard on the card API for
 * each id. Since ids are Longs collected into a set, an id repeated in one batch is handled once.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import app.logging.Logger

/**
 * Handler for processing card attachments edit events
 */
class CardEditAttachmentsFeedHandler(
    private val cardSyncInteractor: CardApi
) : BaseFeedEventHandler() {

    override val actionCode: Int get() {
        return FeedHashes.combinedHash(
            FeedEntity.CARD,
            FeedAction.EDIT_ATTACHMENTS
        )
    }

    override fun parseEvent(feedEvent: FeedEvent): Long? {
        // Only a DefaultEntityId produces an id; any other entity id type returns null and the
        // event is skipped.
        val groupId = (feedEvent.id.entityId as? DefaultEntityId)?.id ?: return null

        return groupId
    }

    override fun processEvents(events: Set<Long>): Completable {
        // One deleteCard call per id, all subscribed concurrently, failing on the first error.
        return Observable.fromIterable(events).flatMapCompletable { event ->
            Logger.log("CARD EDIT_ATTACHMENTS PROCESS OPERATION: " + event)
            cardSyncInteractor.deleteCard(event)
        }
    }

}
