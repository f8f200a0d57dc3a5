package app.main.compose

/**
 * The bottom bar's badges: the chats tab's count (the chats repository's unread chats) and the
 * cards tab's (the cards waiting on the user), in the order the main pager presenter builds them.
 */
data class CountersData(
    val chatsCount: Int,
    val cardsCount: Int
)
