/*
 * Handles component delete feed events by sending each to a RatingApi call chosen by the
 * component's type string. parseEvent builds a ComponentEvent from the ComponentExtra type and
 * position, the DefaultEntityId id and a fixed 0L, and processEvents maps each event to one
 * Completable and merges them.
 */
package app.sync

import app.attachments2.FeedHashes
import app.di4.RatingApi
import app.logging.Logger
import com.obvolia.android.models.server.ComponentEvent
import com.obvolia.android.models.server.ComponentExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable

class ComponentDeleteSyncHandler
(
        private val componentsSyncInteractor: RatingApi
)
    : FeedEventHandler<ComponentEvent>
{
    private val eventComparator = Comparator<ComponentEvent> { o1, o2 -> compareByComponentId(o1, o2) }

    private fun compareByComponentId(eventFirst: ComponentEvent, eventSecond: ComponentEvent): Int {
        return (eventFirst.componentId - eventSecond.componentId).toInt()
    }

    override fun processEvents(events: Set<ComponentEvent>): Completable {
        return Observable.fromIterable(events)
                .flatMapCompletable({
                    Logger.log("COMPONENT DELETE PROCESS OPERATION: ${it.cardId}")
                    val type = it.type
                    // Only the three listed type strings are accepted; any other type throws
                    // inside the mapper, which flatMapCompletable turns into an error that ends
                    // the whole returned Completable, so one unknown type fails the batch.
                    when (type) {
                        "checkoption" -> componentsSyncInteractor.delete(it.componentId)
                        "voteoption" -> componentsSyncInteractor.archive(it.componentId)
                        "subtask" -> componentsSyncInteractor.restore(it.componentId)
                        else -> throw IllegalArgumentException("Unknown component type: $type")
                    }
                })
    }

    override val actionCode: Int get() = FeedHashes.combinedHash(FeedEntity.COMPONENT, FeedAction.DELETE)

    // Gives null when the extra is not a ComponentExtra or the id is not a DefaultEntityId.
    override fun parseEvent(event: FeedEvent): ComponentEvent? =
            (event.extra as? ComponentExtra)?.let { extra ->
                (event.id.entityId as? DefaultEntityId)?.let { eid ->
                    ComponentEvent(extra.type, extra.pos, eid.id, 0L)
                }
            }
}
