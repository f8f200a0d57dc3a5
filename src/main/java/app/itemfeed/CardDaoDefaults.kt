/*
 * Lets callers pass only the organisation, author and time bounds to the card DAO's queries. Each
 * paged wrapper casts the DAO's result to a PagingSource of CardWithRelationsLite. The
 * active-cards wrapper casts its result to a Flow of such lists. The file-wide suppression covers
 * these casts. At runtime they check only the outer PagingSource or Flow type, not the element
 * type.
 */
@file:Suppress("UNCHECKED_CAST")

package app.itemfeed

import androidx.paging.PagingSource
import com.obvolia.android.data.db.CardDao
import com.obvolia.android.models.domain.CardWithRelationsLite
import kotlinx.coroutines.flow.Flow

/*
 * The card DAO's queries with their default arguments filled in, as the DAO's DefaultImpls do:
 * unarchived cards only, and no limit on the list queries.
 */

internal fun CardDao.observeUnarchivedSortedByUpdatedDefault(orgId: Long, lastUpdate: Long) =
    observeUnarchivedWithRelationsLiteSortByUpdatedREFACH(orgId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

/**
 * The created-order variant, with the same arguments as the updated-order query above.
 */
internal fun CardDao.observeUnarchivedSortedByCreatedDefault(orgId: Long, lastUpdate: Long) =
    observeUnarchivedWithRelationsLiteSortByCreatedREFACH(orgId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

/**
 * Unlike the other sorts, the due-date order also takes currentDate, which is passed before the
 * trailing false.
 */
internal fun CardDao.observeUnarchivedSortedByDueDateDefault(orgId: Long, lastUpdate: Long, currentDate: Long) =
    observeUnarchivedWithRelationsLiteSortByDueDateREFACH(orgId, lastUpdate, currentDate, false) as PagingSource<Int, CardWithRelationsLite>

internal fun CardDao.observeUnarchivedSortedByLastVisitedDefault(orgId: Long, lastUpdate: Long) =
    observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH(orgId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

internal fun CardDao.observeFavoriteCardsDefault(orgId: Long, lastUpdate: Long) =
    observeFavoriteCardsREFACH(orgId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

/**
 * Narrowed by authorId as well as the organisation, like the done-cards query below.
 */
internal fun CardDao.observeEvneTixDefault(orgId: Long, authorId: Long, lastUpdate: Long) =
    observeEvneTixREFACH(orgId, authorId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

internal fun CardDao.observeDoneCardsDefault(orgId: Long, authorId: Long, lastUpdate: Long) =
    observeDoneCardsREFACH(orgId, authorId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

internal fun CardDao.observeRepeatableCardsDefault(orgId: Long, lastUpdate: Long) =
    observeRepeatableCardsREFACH(orgId, lastUpdate, false) as PagingSource<Int, CardWithRelationsLite>

/**
 * Not paged: the query gets Int.MAX_VALUE and 0 as its trailing arguments, the no-limit case, and
 * emits whole lists as a Flow.
 */
internal fun CardDao.observeActiveCards(orgId: Long, authorId: Long, lastUpdate: Long) =
    observeActiveCardsREFACH(orgId, authorId, lastUpdate, false, Int.MAX_VALUE, 0) as Flow<List<CardWithRelationsLite>>
