/*
 * Adapts CardRepository queries to CardDataSource by casting each returned flow to
 * CardWithRelationsLite types; the element types are not checked at runtime, so a mismatch
 * surfaces only when items are read. Six methods return lists: each drops consecutive equal lists,
 * then emits the list once with previewUrl set on every card from
 * attachmentRepository.deleteAttachments applied to that card's attachments. The five paged
 * methods pass PagingData through untouched, so their cards get no previewUrl here.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.cards5

import app.attachments.AttachmentApi
import app.itemfeed.CardRepository
import app.plan.CardSorting
import androidx.paging.PagingData
import com.obvolia.android.models.domain.CardWithRelationsLite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Card repository that fills in the attachment preview URL of every card
 * in the observed card lists.
 */
class CardRepositoryImpl(
    private val cardRepository: CardRepository,
    private val attachmentRepository: AttachmentApi
) : CardDataSource {

    /**
     * flatMapLatest cancels the inner flow of the previous list when a new distinct list arrives,
     * so a stale list's emission is dropped.
     */
    override fun observeTask(id: Long) = (cardRepository.observeWithinSevenDays(id) as Flow<List<CardWithRelationsLite>>).distinctUntilChanged().flatMapLatest { list ->
        flow {
            emit(list.map {
                // Cards are mutated in place and the same instances are emitted; a list of three
                // cards makes three deleteAttachments calls, in list order.
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeBoard(id: Long) = (cardRepository.observeUntilEndOfToday(id) as Flow<List<CardWithRelationsLite>>).distinctUntilChanged().flatMapLatest { list ->
        flow {
            emit(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    /**
     * Paged, like observeCardMove, observeAll, observeTagsOf and observeCount, and so never gets
     * previewUrl assigned.
     */
    override fun observeUser(id: Long) = cardRepository.pagedEvneTix(id) as Flow<PagingData<CardWithRelationsLite>>

    override fun observeList(id: Long) = (cardRepository.observeFromFourteenDays(id) as Flow<List<CardWithRelationsLite>>).distinctUntilChanged().flatMapLatest { list ->
        flow {
            emit(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeCardMove(sorting: CardSorting, id: Long) =
        cardRepository.pagedSortedCards(sorting, id) as Flow<PagingData<CardWithRelationsLite>>

    override fun observeAll() = cardRepository.pagedFavoriteCards() as Flow<PagingData<CardWithRelationsLite>>

    override fun observeTagsOf(id: Long) = cardRepository.pagedDoneCards(id) as Flow<PagingData<CardWithRelationsLite>>

    override fun observeCount() = cardRepository.pagedRepeatableCards() as Flow<PagingData<CardWithRelationsLite>>

    /**
     * Same pipeline as observeTask, fed by observeActiveCards.
     */
    override fun observeCommentsOf(id: Long) = (cardRepository.observeActiveCards(id) as Flow<List<CardWithRelationsLite>>).distinctUntilChanged().flatMapLatest { list ->
        flow {
            emit(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    override fun observeAttachmentsOf(id: Long) = (cardRepository.observeSubCards(id) as Flow<List<CardWithRelationsLite>>).distinctUntilChanged().flatMapLatest { list ->
        flow {
            emit(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }

    /**
     * Same pipeline as observeTask, fed by observeWithinToday.
     */
    override fun observeHistoryOf(id: Long) = (cardRepository.observeWithinToday(id) as Flow<List<CardWithRelationsLite>>).distinctUntilChanged().flatMapLatest { list ->
        flow {
            emit(list.map {
                it.previewUrl = attachmentRepository.deleteAttachments(it.card.attachments)
                it
            })
        }
    }
}
