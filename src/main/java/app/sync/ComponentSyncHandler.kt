/*
 * Handles feed edit events for components. parseEvent turns a feed event into a ComponentEvent,
 * and processEvents sends each parsed event to a RatingApi call chosen by its type. All calls are
 * merged into one Completable that finishes when every call finishes, or fails with the first
 * error.
 */
package app.sync

import app.attachments2.FeedHashes.combinedHash
import app.di4.RatingApi
import com.obvolia.android.models.server.ComponentEvent
import com.obvolia.android.models.server.ComponentExtra
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import io.reactivex.Observable
import timber.log.Timber

class ComponentSyncHandler(private val componentsSyncInteractor: RatingApi) : FeedEventHandler<ComponentEvent> {
    private val eventComparator: Comparator<ComponentEvent> = Comparator { event1, event2 -> (event1.componentId-event2.componentId).toInt() }

    /**
     * An empty set completes at once. An unknown type throws inside the mapper, which ends the
     * returned Completable with that error instead of escaping this call.
     */
    override fun processEvents(set: Set<ComponentEvent>): Completable {
        val processElementsOperation: Completable = Observable
                .fromIterable(set)
                .flatMapCompletable { op ->
                    Timber.d("COMPONENT EDIT PROCESS OPERATION: ${op.cardId}")
                    when (op.type) {
                        "checkoption" -> componentsSyncInteractor.setWeight(op.componentId, op.pos)
                        "voteoption" -> componentsSyncInteractor.setScore(op.componentId, op.pos)
                        "votelist" -> {
                            // votelist is accepted but only logged, and it completes without an
                            // API call.
                            Timber.w("Deprecated component type received: Votelist")
                            Completable.complete()
                        }
                        "subtask" -> componentsSyncInteractor.setProgress(op.componentId, op.pos)
                        else -> throw IllegalArgumentException("Unknown component type: ${op.type}")
                    }
                }

        return processElementsOperation
    }

    /**
     * Returns null unless the extra is a ComponentExtra and the entity id is a DefaultEntityId.
     * The last field of the built event is always 0L.
     */
    override fun parseEvent(feedEvent: FeedEvent) =
            (feedEvent.extra as? ComponentExtra)?.let { extra ->
                val id = (feedEvent.id.entityId as? DefaultEntityId)?.id
                id?.let {
                    ComponentEvent(extra.type, extra.pos, id, 0L)
                }
            }


    /**
     * Computed on each read from the component entity and the edit action.
     */
    override val actionCode: Int get() = combinedHash(FeedEntity.COMPONENT, FeedAction.EDIT)
}
