package app.provider

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Holds the main screen's latest count of chats with unread messages, as the pager's badge
 * computes it.
 */
class UnreadCounter {

    private val primaryCount: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)

    fun emitPrimaryCount(count: Int) {
        primaryCount.accept(count)
    }
}
