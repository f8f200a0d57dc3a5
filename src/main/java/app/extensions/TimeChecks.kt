package app.extensions

/**
 * Comparisons of the server's times (epoch seconds, as the subscription and trial carry them)
 * with the device clock.
 */
object TimeChecks {

    /** Whether the moment has already passed. */
    fun isBeforeNow(epochSeconds: Long): Boolean = toMillis(epochSeconds) < System.currentTimeMillis()

    /** Whether the moment is still ahead. */
    fun isDateInFuture(epochSeconds: Long): Boolean = !isBeforeNow(epochSeconds)
}
