package app.main.compose

/**
 * The bottom bar's badges: the counts shown on the cards and the chats tabs.
 */
data class CountersData(
    val cardsCount: Int,
    val chatsCount: Int
)
