package app.itemfeed

import app.plan.CardSorting
import kotlinx.coroutines.flow.Flow

/**
 * The card lists of the plan, the card tabs and the favourites, read from the database. The plan's
 * lists (inbox, this week, done this week, next week, later) are Flows of card lists; with id -1L
 * they cover the whole organisation, any other id is the user they are for. The tabs are paged
 * Flows of the cards updated within the configured period.
 */
interface CardRepository {

    /** Next week's planned cards. */
    fun observeWithinSevenDays(id: Long): Flow<*>

    /** The cards in progress or due by the end of this week. */
    fun observeUntilEndOfToday(id: Long): Flow<*>

    /** The user's own unassigned cards, paged. */
    fun pagedEvneTix(id: Long): Flow<*>

    /** The cards planned from the week after next on, or with no due date. */
    fun observeFromFourteenDays(id: Long): Flow<*>

    /** All unarchived cards in the given order, paged. */
    fun pagedSortedCards(sorting: CardSorting, id: Long): Flow<*>

    fun pagedFavoriteCards(): Flow<*>

    /** The user's own done cards, paged. */
    fun pagedDoneCards(id: Long): Flow<*>

    fun pagedRepeatableCards(): Flow<*>

    /** The user's own cards handed to others and not done. */
    fun observeActiveCards(id: Long): Flow<*>

    /** The inbox: cards waiting for the user to accept, review or unblock. */
    fun observeSubCards(id: Long): Flow<*>

    /** The cards done this week. */
    fun observeWithinToday(id: Long): Flow<*>
}
