package app.sync

import com.obvolia.android.models.server.FeedEvent
import io.reactivex.Completable

/**
 * Base interface for all feed event handlers.
 *
 * Each handler:
 * - Specifies which action code it handles
 * - Parses FeedEvents into domain events
 * - Processes those events (updating stores, etc)
 */
interface FeedEventHandler<T : Any> {
    
    /**
     * The action code that this handler processes.
     * Use FeedHashes.combinedHash() to generate.
     * 
     * Example: FeedHashes.combinedHash(FeedEntity.CARD, FeedAction.CREATE)
     */
    val actionCode: Int
    
    /**
     * Parse a FeedEvent into a domain event.
     * Non-null results are collected into a set and passed to [processEvents].
     * 
     * @param feedEvent Raw feed event from server
     * @return Parsed domain event, or null if parsing failed
     */
    fun parseEvent(feedEvent: FeedEvent): T?
    
    /**
     * Process the successfully parsed domain events.
     * This is where you update stores, caches, etc.
     * 
     * @param events Set of successfully parsed domain events
     * @return Completable that completes when all processing is done
     */
    fun processEvents(events: Set<T>): Completable

    /**
     * Default implementation: parse all events and process the parsed ones.
     *
     * @param feedEvents Raw feed events from server
     * @return Completable that completes when all events are processed
     */
    fun handleEvents(feedEvents: List<FeedEvent>): Completable {
        // A set, so events that are equal under T's equals are processed only once per batch, in
        // the order they first appeared.
        val parsedEvents: MutableSet<T> = mutableSetOf()

        feedEvents.forEach { feedEvent ->
            val parsed: T? = parseEvent(feedEvent)

            // Events that fail to parse are dropped here and never reach processEvents or the
            // caller.
            if (parsed != null) {
                parsedEvents.add(parsed)
            }
        }

        // This runs even when nothing parsed, so processEvents must accept an empty set.
        return processEvents(parsedEvents.toSet())
    }
}
