package app.messages

import app.navigation.Direction
import com.obvolia.android.models.domain.MessageWithRelations

/**
 * The message repository's name for [SerialBreakFindDelegate].
 */
typealias MessageIdGenerator = SerialBreakFindDelegate

/**
 * Finds where a locally stored page of messages stops being continuous. The server numbers a
 * chat's messages with consecutive serials, so two stored neighbours whose serials differ by more
 * than one have messages missing between them. The page is walked from the point it was loaded
 * from: the newest message when loading before, the oldest when loading after. Messages without a
 * server serial (pending ones, serial 0 or below) never make a break.
 */
class SerialBreakFindDelegate {

    /**
     * The server id of the last message reached before the first gap, the point the server is to
     * be asked from; null when the page has no gap.
     */
    fun findBreak(messages: List<MessageWithRelations>, direction: Direction): Long? {
        val run = continuousRun(messages, direction)
        val serials = serialsFromStart(messages, direction)
        return if (run.size < serials.size) run.last().identificator else null
    }

    /**
     * The page without the messages that lie beyond the first gap, in the page's own order.
     */
    fun filterUntilBreak(messages: List<MessageWithRelations>, direction: Direction): List<MessageWithRelations> {
        val serials = serialsFromStart(messages, direction)
        val run = continuousRun(messages, direction)
        if (run.size == serials.size) return messages
        val dropped = serials.drop(run.size).map { it.message.serial }.toSet()
        return messages.filterNot { it.message.serial in dropped }
    }

    private fun serialsFromStart(messages: List<MessageWithRelations>, direction: Direction): List<MessageWithRelations> {
        val sent = messages.filter { it.message.serial > 0 }
        return when (direction) {
            Direction.BEFORE -> sent.sortedByDescending { it.message.serial }
            Direction.AFTER -> sent.sortedBy { it.message.serial }
        }
    }

    private fun continuousRun(messages: List<MessageWithRelations>, direction: Direction): List<MessageWithRelations> {
        val ordered = serialsFromStart(messages, direction)
        if (ordered.isEmpty()) return ordered
        var end = 1
        while (end < ordered.size &&
            Math.abs(ordered[end].message.serial - ordered[end - 1].message.serial) <= 1
        ) {
            end++
        }
        return ordered.subList(0, end)
    }
}
