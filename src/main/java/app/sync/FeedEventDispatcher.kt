/*
 * Routes a batch of feed events to registered handlers. dispatch drops events for chats and groups
 * deleted in the same batch, files the rest into per-action-code buckets, and chains the handler
 * of each non-empty bucket in registration order. The buckets are shared state that empties only
 * when the returned Completable completes or fails, so dispatching again before then resends the
 * earlier events.
 */
package app.sync

import android.util.SparseArray
import app.attachments2.FeedHashes
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable
import timber.log.Timber

class FeedEventDispatcher {

    private val processors = mutableListOf<FeedEventHandler<out Any>>()
    // Pending events keyed by the action code of their processor
    private val pendingEventsByKey = SparseArray<MutableList<FeedEvent>>()

    fun register(processor: FeedEventHandler<out Any>): FeedEventDispatcher {
        processors.add(processor)
        val hash = processor.actionCode
        // Registering two processors with the same action code leaves one shared bucket, so both
        // receive those events.
        pendingEventsByKey.put(hash, mutableListOf())
        Timber.d("Hash of $processor: $hash")
        return this
    }

    fun dispatch(events: List<FeedEvent>): Completable {
        Timber.d("Feed events: \n" + events.joinToString(separator = "\n"))

        if (events.isEmpty()) {
            return Completable.complete()
        }

        val filteredEvents = events.filterDeletedChats().filterDeletedGroups()

        for (event in filteredEvents) {
            val entity = event.id.entity
            val action = event.id.action

            if (entity != null && action != null) {
                // An event whose code has no registered processor finds no bucket and is dropped.
                pendingEventsByKey[FeedHashes.combinedHash(entity, action)]?.add(event)
            }
        }

        var task = Completable.fromAction {
            Timber.d("Processing begin")
        }

        processors.forEach {
            // toList hands the handler a copy that the later clear does not touch. The !! holds
            // because register made a bucket for every processor.
            val actionEvents = pendingEventsByKey[it.actionCode]!!
            if (actionEvents.isNotEmpty()) {
                task = task.concatWith(it.handleEvents(actionEvents.toList()))
            }
        }

        // Buckets are emptied after every handler step in the chain, or when a step fails.
        return task.concatWith(buildClearTask()).doOnError { clearPendingEvents() }
    }

    private fun buildClearTask(): Completable {
        return Completable.fromAction { clearPendingEvents() }
    }

    private fun clearPendingEvents() {
        for (i in 0 until pendingEventsByKey.size()) {
            val key = pendingEventsByKey.keyAt(i)
            pendingEventsByKey[key]?.clear()
        }
    }

    /**
     * Example: CHAT EDIT 5, CHAT DELETE 5 and CHAT EDIT 6 give deletedIds {5}, keeping DELETE 5
     * and EDIT 6 in any order. The hard cast expects CHAT events to carry a DefaultEntityId.
     */
    private fun List<FeedEvent>.filterDeletedChats(): List<FeedEvent> {
        val deletedIds = this.filter {
            it.id.entity == FeedEntity.CHAT && it.id.action == FeedAction.DELETE
        }.map {
            (it.id.entityId as DefaultEntityId).id
        }.toSet()

        if (deletedIds.isEmpty()) return this

        return this.filterNot {
            it.id.entity == FeedEntity.CHAT && it.id.action != FeedAction.DELETE &&
                    (it.id.entityId as DefaultEntityId).id in deletedIds
        }

    }

    private fun List<FeedEvent>.filterDeletedGroups(): List<FeedEvent> {
        val deletedIds = this.filter {
            it.id.entity == FeedEntity.GROUP && it.id.action == FeedAction.DELETE
        }.map {
            (it.id.entityId as DefaultEntityId).id
        }.toSet()

        if (deletedIds.isEmpty()) return this

        return this.filterNot {
            it.id.entity == FeedEntity.GROUP && it.id.action != FeedAction.DELETE &&
                    (it.id.entityId as DefaultEntityId).id in deletedIds
        }
    }
}
