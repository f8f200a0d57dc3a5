package app.feed.sync

import io.reactivex.Single

/**
 * The feed's position: nextId reads the stored timestamp, setCurrent stores one, observeRange
 * reads and applies the feed from a timestamp on, observeStatus asks the server for its time.
 */
interface FeedSyncRepository {
    fun nextId(): Long
    fun observeStatus(): Single<Long>
    fun setCurrent(timestamp: Long)
    fun observeRange(startTimestamp: Long): Single<Long>
}
