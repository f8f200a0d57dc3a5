/*
 * Declares card queries as Kotlin Flow streams of CardWithRelationsLite. observeAll, observeUser,
 * observeCount, observeTagsOf and observeCardMove emit PagingData for paged lists, and the other
 * six emit whole lists. Every method except observeAll and observeCount is keyed by a long id.
 */
package app.cards5;

import androidx.paging.PagingData;
import app.plan.CardSorting;
import com.obvolia.android.models.domain.CardWithRelationsLite;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method returns Flow; only observeCardMove also takes a CardSorting.
 */
public interface CardDataSource {

    Flow<PagingData<CardWithRelationsLite>> observeAll();

    Flow<PagingData<CardWithRelationsLite>> observeUser(long id);

    Flow<List<CardWithRelationsLite>> observeCommentsOf(long id);

    Flow<List<CardWithRelationsLite>> observeHistoryOf(long id);

    Flow<PagingData<CardWithRelationsLite>> observeCount();

    Flow<List<CardWithRelationsLite>> observeList(long id);

    Flow<List<CardWithRelationsLite>> observeBoard(long id);

    Flow<PagingData<CardWithRelationsLite>> observeTagsOf(long id);

    Flow<PagingData<CardWithRelationsLite>> observeCardMove(CardSorting sorting, long id);

    Flow<List<CardWithRelationsLite>> observeTask(long id);

    Flow<List<CardWithRelationsLite>> observeAttachmentsOf(long id);
}
