/*
 * Supplies card lists for one organization from the contact DAO, either as live flows or as paged
 * flows with a page size of ten. Every query is scoped to organizationStore.orgId, read each time
 * a query is built. Many methods treat id -1 as a signal to switch to an organization-wide query.
 * Most paged and some live queries are bounded by a start time derived from the update-warning
 * period setting.
 */
package app.itemfeed

import com.obvolia.android.data.db.TgzDatabase
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.settings.AppSettings
import app.settings.OrganizationStore
import app.plan.CardSorting
import time.dayRange
import kotlinx.coroutines.flow.Flow

class ItemRepository(
    private val db: TgzDatabase,
    private val organizationStore: OrganizationStore,
    private val appSettingsStore: AppSettings,
) : CardRepository {

    // Current time in seconds minus the configured period.
    private fun computePeriodStart(): Long {
        val now = System.currentTimeMillis() / 1000L
        // With now at 1,000,000 and a period of 86,400, the start is 913,600; the result is only
        // meaningful if period is also in seconds.
        return now - appSettingsStore.updateWarnPeriod.period
    }

    override fun observeWithinSevenDays(id: Long): Flow<*> {
        val period = dayRange(7)
        // An id of -1 selects the organization-wide query; any other id, for example 5, is passed
        // as the second argument to narrow the results.
        return if (id == -1L) {
            db.getContactDao().observeCardsInFormFacade(
                organizationStore.orgId,
                period.first,
                period.second,
            )
        } else {
            db.getContactDao().observeCardsInColumnFacade(
                organizationStore.orgId,
                id,
                period.first,
                period.second,
            )
        }
    }

    override fun observeUntilEndOfToday(id: Long): Flow<*> {
        // Only the second element of the pair is passed here, as the single bound.
        val period = dayRange(0)
        return if (id == -1L) {
            db.getContactDao().observeCardFlow(
                organizationStore.orgId,
                period.second,
            )
        } else {
            db.getContactDao().observeCardsInGroupFacade(
                organizationStore.orgId,
                id,
                period.second,
            )
        }
    }

    /**
     * Pager calls this factory each time it needs a new paging source, such as after invalidation,
     * so the period start is recomputed then rather than fixed when the flow is created.
     */
    override fun pagedEvneTix(id: Long): Flow<*> = Pager(PagingConfig(10)) {
        db.getContactDao().observeEvneTixDefault(
            organizationStore.orgId,
            id,
            computePeriodStart(),
        )
    }.flow

    override fun observeFromFourteenDays(id: Long): Flow<*> {
        val period = dayRange(14)
        return if (id == -1L) {
            db.getContactDao().observeCardsInChat(
                organizationStore.orgId,
                period.first,
            )
        } else {
            db.getContactDao().observeCardsInChatFacade(
                organizationStore.orgId,
                id,
                period.first,
            )
        }
    }

    override fun pagedSortedCards(
        sorting: CardSorting,
        id: Long,
    ): Flow<*> = Pager(PagingConfig(10)) {
        // The when is used as an expression without an else branch, so it must cover every
        // CardSorting value, and adding a value requires a new branch here.
        when (sorting) {
            CardSorting.UPDATED -> db.getContactDao().observeUnarchivedSortedByUpdatedDefault(
                organizationStore.orgId,
                computePeriodStart(),
            )

            CardSorting.CREATED -> db.getContactDao().observeUnarchivedSortedByCreatedDefault(
                organizationStore.orgId,
                computePeriodStart(),
            )

            CardSorting.DUE_DATE -> db.getContactDao().observeUnarchivedSortedByDueDateDefault(
                organizationStore.orgId,
                computePeriodStart(),
                System.currentTimeMillis(),
            )

            CardSorting.LAST_VISITED -> db.getContactDao()
                .observeUnarchivedSortedByLastVisitedDefault(
                    organizationStore.orgId,
                    computePeriodStart(),
                )
        }
    }.flow

    override fun pagedFavoriteCards(): Flow<*> = Pager(PagingConfig(10)) {
        db.getContactDao().observeFavoriteCardsDefault(
            organizationStore.orgId,
            computePeriodStart(),
        )
    }.flow

    override fun pagedDoneCards(id: Long): Flow<*> = Pager(PagingConfig(10)) {
        db.getContactDao().observeDoneCardsDefault(
            organizationStore.orgId,
            id,
            computePeriodStart(),
        )
    }.flow

    override fun pagedRepeatableCards(): Flow<*> = Pager(PagingConfig(10)) {
        db.getContactDao().observeRepeatableCardsDefault(
            organizationStore.orgId,
            computePeriodStart(),
        )
    }.flow

    /**
     * Unlike its neighbours, this method has no -1 branch, so the id is passed through as given.
     */
    override fun observeActiveCards(id: Long): Flow<*> = db.getContactDao().observeActiveCards(
        organizationStore.orgId,
        id,
        computePeriodStart(),
    )

    /**
     * With -1, the query takes only the organization, so no parent filter applies.
     */
    override fun observeSubCards(id: Long): Flow<*> = if (id == -1L) {
        db.getContactDao().observeSubCards(organizationStore.orgId)
    } else {
        db.getContactDao().observeCardsByParent(
            organizationStore.orgId,
            id,
        )
    }

    override fun observeWithinToday(id: Long): Flow<*> {
        val period = dayRange(0)
        return if (id == -1L) {
            db.getContactDao().observeCardsInBoard(
                organizationStore.orgId,
                period.first,
                period.second,
            )
        } else {
            db.getContactDao().observeCardsByPosition(
                organizationStore.orgId,
                id,
                period.first,
                period.second,
            )
        }
    }
}
