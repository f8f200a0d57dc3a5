/*
 * Dagger factory that wires a FeedSyncer out of twelve dependencies: the TgzDatabase, a
 * ChatSource, the chat, message, feed, organization, card, list and rating APIs, a CompositeApi, a
 * SequenceStore and a GroupSyncInteractor. The constructor and create() only keep the providers;
 * get() asks each one once, in field order, casts the results and hands them to newInstance, which
 * calls the FeedSyncer constructor in the same order. Every get() therefore builds a new syncer.
 */
package app.feed.sync;

import com.obvolia.android.data.db.TgzDatabase;

import app.chat.sync.ChatSource;

import app.settings.SequenceStore;

import app.api.ChatApi;
import app.api.FeedApi;
import app.api.MessageApi;

import dagger.internal.Factory;

import app.di4.CardApi;
import app.di4.GroupSyncInteractor;
import app.di4.ListApi;
import app.di4.OrganizationApi;
import app.di4.RatingApi;

import app.messages.CompositeApi;

public final class AppRepositories implements Factory {
  /**
   * Field names do not describe what they hold; only position matters. Here chat yields the
   * TgzDatabase and db the ChatSource.
   */
  private final javax.inject.Provider chat;

  private final javax.inject.Provider db;

  private final javax.inject.Provider profile;

  private final javax.inject.Provider messageStore;

  private final javax.inject.Provider compositeApi;

  private final javax.inject.Provider sequenceStore;

  private final javax.inject.Provider feedApi;

  /**
   * groupStore yields the OrganizationApi, cardStore the CardApi and organizationApi the
   * RatingApi, matched by position in get().
   */
  private final javax.inject.Provider groupStore;

  private final javax.inject.Provider cardStore;

  private final javax.inject.Provider listApi;

  private final javax.inject.Provider organizationApi;

  private final javax.inject.Provider groupSyncInteractor;

  /**
   * Only stores the providers; none is called here, so dependency failures can surface only in
   * get().
   */
  public AppRepositories(final javax.inject.Provider chatProvider, final javax.inject.Provider dbProvider,
      final javax.inject.Provider profileProvider, final javax.inject.Provider messageStoreProvider,
      final javax.inject.Provider compositeApiProvider, final javax.inject.Provider sequenceStoreProvider,
      final javax.inject.Provider feedApiProvider, final javax.inject.Provider groupStoreProvider,
      final javax.inject.Provider cardStoreProvider, final javax.inject.Provider listApiProvider,
      final javax.inject.Provider organizationApiProvider,
      final javax.inject.Provider groupSyncInteractorProvider) {
    this.chat = chatProvider;
    this.db = dbProvider;
    this.profile = profileProvider;
    this.messageStore = messageStoreProvider;
    this.compositeApi = compositeApiProvider;
    this.sequenceStore = sequenceStoreProvider;
    this.feedApi = feedApiProvider;
    this.groupStore = groupStoreProvider;
    this.cardStore = cardStoreProvider;
    this.listApi = listApiProvider;
    this.organizationApi = organizationApiProvider;
    this.groupSyncInteractor = groupSyncInteractorProvider;
  }

  public static AppRepositories create(final javax.inject.Provider chatProvider,
      final javax.inject.Provider dbProvider, final javax.inject.Provider profileProvider,
      final javax.inject.Provider messageStoreProvider, final javax.inject.Provider compositeApiProvider,
      final javax.inject.Provider sequenceStoreProvider, final javax.inject.Provider feedApiProvider,
      final javax.inject.Provider groupStoreProvider, final javax.inject.Provider cardStoreProvider,
      final javax.inject.Provider listApiProvider, final javax.inject.Provider organizationApiProvider,
      final javax.inject.Provider groupSyncInteractorProvider) {
    return new AppRepositories(chatProvider, dbProvider, profileProvider, messageStoreProvider, compositeApiProvider, sequenceStoreProvider, feedApiProvider, groupStoreProvider, cardStoreProvider, listApiProvider, organizationApiProvider, groupSyncInteractorProvider);
  }

  /**
   * Parameter names mirror the fields, not the types; for example profile is the ChatApi and
   * messageStore the MessageApi, and all twelve go to the FeedSyncer constructor unchanged.
   */
  public static FeedSyncer newInstance(final TgzDatabase chat, final ChatSource db,
      final ChatApi profile, final MessageApi messageStore, final CompositeApi compositeApi,
      final SequenceStore sequenceStore, final FeedApi feedApi, final OrganizationApi groupStore,
      final CardApi cardStore, final ListApi listApi, final RatingApi organizationApi,
      final GroupSyncInteractor groupSyncInteractor) {
    return new FeedSyncer(chat, db, profile, messageStore, compositeApi, sequenceStore, feedApi,
        groupStore, cardStore, listApi, organizationApi, groupSyncInteractor);
  }

  @Override
  public FeedSyncer get() {
    // Arguments are evaluated left to right: if, say, the sixth provider throws, the seventh
    // through twelfth are never asked, and any provider bound to the wrong type throws
    // ClassCastException at its cast.
    return newInstance((TgzDatabase)chat.get(), (ChatSource)db.get(), (ChatApi)profile.get(), (MessageApi)messageStore.get(), (CompositeApi)compositeApi.get(), (SequenceStore)sequenceStore.get(), (FeedApi)feedApi.get(), (OrganizationApi)groupStore.get(), (CardApi)cardStore.get(), (ListApi)listApi.get(), (RatingApi)organizationApi.get(), (GroupSyncInteractor)groupSyncInteractor.get());
  }
}
