/*
 * Turns card-create feed events into card ids and restores each one through CardApi: parseEvent
 * yields the id, and processEvents calls restoreCard for every id in the set.
 */
package app.sync

import app.attachments2.FeedHashes.combinedHash
import app.di4.CardApi
import app.logging.Logger
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Хендлер события создания карточки [FeedEntity.CARD]+[FeedAction.CREATE]. Ожидает [DefaultEntityId]
 * для получения её id и передаёт его в [CardApi].
 */
class CardCreateHandler(private val cardSyncInteractor: CardApi) : BaseFeedEventHandler() {
    override fun processEvents(set: Set<Long>): Completable {
        // Every id's restoreCard runs through flatMapCompletable, in no fixed set order. The
        // result fails on the first error and completes at once for an empty set.
        return Observable.fromIterable(set).flatMapCompletable {
            Logger.log("CARD CREATE PROCESS OPERATION: $it")
            cardSyncInteractor.restoreCard(it)
        }
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.CARD, FeedAction.CREATE)

    override fun parseEvent(event: FeedEvent): Long? =
        (event.id.entityId as? DefaultEntityId)?.id
}
