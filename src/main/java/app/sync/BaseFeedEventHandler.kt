package app.sync

import java.util.Comparator

/**
 * Base handler for events identified by a Long entity id
 */
abstract class BaseFeedEventHandler : FeedEventHandler<Long> {
    /**
     * Events here are bare entity ids, so repeated ids within one batch collapse into one set
     * entry.
     */
    private val idComparator = Comparator<Long> { l1, l2 -> compareIds(l1, l2) }

    private fun compareIds(l: Long, l2: Long): Int {
        return (l - l2).toInt()
    }

}
