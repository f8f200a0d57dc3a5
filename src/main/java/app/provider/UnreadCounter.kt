package app.provider

/**
 * The count of chats with unread messages that the main screen's bottom bar last showed; the main
 * pager presenter reports each new count here.
 */
class UnreadCounter {

    var primaryCount: Int = 0
        private set

    fun emitPrimaryCount(count: Int) {
        primaryCount = count
    }
}
