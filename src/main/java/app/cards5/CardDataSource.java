package app.cards5;

import app.plan.CardSorting;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method returns Flow; only observeCardMove also takes a CardSorting.
 */
public interface CardDataSource {

    Flow observeAll();

    Flow observeUser(long id);

    Flow observeCommentsOf(long id);

    Flow observeHistoryOf(long id);

    Flow observeTaskCount();

    Flow observeList(long id);

    Flow observeBoard(long id);

    Flow observeTagsOf(long id);

    Flow observeCardMove(CardSorting sorting, long id);

    Flow observeTask(long id);

    Flow observeAttachmentsOf(long id);
}
