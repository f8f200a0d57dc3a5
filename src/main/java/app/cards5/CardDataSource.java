package app.cards5;

import app.plan.CardSorting;

import app.flow.g_2;

/**
 * Every method returns g_2; only observeCardMove also takes a CardSorting.
 */
public interface CardDataSource {

    g_2 observeAll();

    g_2 observeUser(long id);

    g_2 observeCommentsOf(long id);

    g_2 observeHistoryOf(long id);

    g_2 observeTaskCount();

    g_2 observeList(long id);

    g_2 observeBoard(long id);

    g_2 observeTagsOf(long id);

    g_2 observeCardMove(CardSorting sorting, long id);

    g_2 observeTask(long id);

    g_2 observeAttachmentsOf(long id);
}
