/*
 * Handles CARD CHANGE_MEMBERS feed events that carry a PrineTraExtra. parseEvent turns each into a
 * PrineTraResponse of card id, follower count and members, and processEvents sends each one to
 * CardApi.updatePrineTra.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.CardApi
import com.obvolia.android.models.server.PrineTraExtra
import com.obvolia.android.models.server.PrineTraResponse
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import timber.log.Timber

class PrineTraProcessor(private val cardSyncInteractor: CardApi) : FeedEventHandler<PrineTraResponse> {

    override val actionCode: Int
        get() = FeedHashes.combinedHash(FeedEntity.CARD, FeedAction.CHANGE_MEMBERS)

    override fun processEvents(events: Set<PrineTraResponse>): Completable {
        return Observable.fromIterable(events)
                .flatMapCompletable {
                    Timber.d("CARD CHANGE_MEMBERS PROCESS OPERATION: ${it.cardId}")
                    cardSyncInteractor.updatePrineTra(it.cardId, it.members.users
                            ?: emptyList(), it.members.groups ?: emptyList(), it.followersCount)
                }
    }

    override fun parseEvent(feedEvent: FeedEvent): PrineTraResponse? {
        val extra = feedEvent.extra
        // An extra of another type and an entityId that is not a DefaultEntityId both yield null,
        // so an event needs both to produce a response.
        if (extra !is PrineTraExtra) {
            return null
        }

        return (feedEvent.id.entityId as? DefaultEntityId)?.id?.let {
            PrineTraResponse(it, extra.followersCount, extra.members)
        }
    }

    private val responseComparator = Comparator<PrineTraResponse> { a, b -> (a.cardId - b.cardId).toInt() }
}
