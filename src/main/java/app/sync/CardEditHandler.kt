/*
 * Turns card-edit feed events into card ids and passes each one to CardApi.archiveCard: parseEvent
 * extracts the id, and processEvents fans the set out into one call per id.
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
 * Хендлер события редактирования карточки с ключом [FeedEntity.CARD]+[FeedAction.EDIT].
 *
 * Ожидает [DefaultEntityId]. Передаёт id карточки в [CardApi].
 */
class CardEditHandler(private val cardSyncInteractor: CardApi) : BaseFeedEventHandler() {
    override fun processEvents(set: Set<Long>): Completable {
        // The Set already removes duplicates, so two edit events for card 5 yield one
        // archiveCard(5). The calls are merged by flatMapCompletable, and the first failure ends
        // the whole Completable.
        return Observable.fromIterable(set).flatMapCompletable {
            Logger.log("CARD EDIT PROCESS OPERATION: $it")
            cardSyncInteractor.archiveCard(it)
        }
    }

    override val actionCode: Int
        get() = combinedHash(FeedEntity.CARD, FeedAction.EDIT)

    override fun parseEvent(event: FeedEvent): Long? {
        val id = (event.id.entityId as? DefaultEntityId)?.id ?: return null
        return id
    }

}
