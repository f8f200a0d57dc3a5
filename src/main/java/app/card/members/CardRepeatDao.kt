package app.card.members

/**
 * BoardDao's two suspend members, declared in Kotlin so that Kotlin callers await them and read
 * their Result (a Java interface can only declare them as Object with a Continuation).
 */
interface CardRepeatDao {
    /** Writes the card's repeat: its base date and repeat type label. */
    suspend fun updateCardName(cardId: Long, baseDate: Long, repeatType: String): Result<Unit>

    /** Deletes the card's repeat. */
    suspend fun loadCard(cardId: Long): Result<Unit>
}
