package messagesync

/**
 * Stores a batch of items fetched from the server.
 */
interface MessageSync {
    fun syncItems(items: List<Any>)
}
