/*
 * Builds DataSync objects for Dagger. create or the constructor only stores nine raw providers.
 * Each get() reads one value from each provider, casts it to the type of its place in the DataSync
 * constructor and passes all nine to newInstance. The providers are raw, so the types are checked
 * only by those casts at the time get() runs, not when the graph is put together.
 */
package datasync;

import app.cards2.CardDao;
import app.chat2.ChatSyncRepository;
import app.chat4.ChatRepository2;
import app.data.AppRepository;
import app.feed.sync.FeedSyncRepository;
import app.group6.GroupsRepository;
import app.organization5.OrganizationRepository;
import app.results.ResultSource;
import app.settings.OrganizationStore;
import app.sync4.DataSync;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the main screen's sync interactor: a new DataSync on
 * every get(), its nine dependencies read from the providers in constructor order.
 */
public final class DataSyncFactory_Factory implements Factory<DataSync> {
  /**
   * Raw provider, so its type is fixed only by the cast in get(), where its value becomes the
   * FeedSyncRepository argument.
   */
  private final Provider syncRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider groupsRepositoryProvider;

  private final Provider chatsRepositoryProvider;

  private final Provider organizationRepositoryProvider;

  private final Provider organizationStoreProvider;

  /**
   * Read in get() as a CardDao, the seventh constructor argument.
   */
  private final Provider cardRepositoryProvider;

  /**
   * Read in get() as a ResultSource, the eighth constructor argument.
   */
  private final Provider socketRepositoryProvider;

  /**
   * Read in get() as a ChatSyncRepository, the ninth constructor argument.
   */
  private final Provider perLaunchStoreProvider;

  public DataSyncFactory_Factory(Provider syncRepositoryProvider, Provider userRepositoryProvider,
      Provider groupsRepositoryProvider, Provider chatsRepositoryProvider,
      Provider organizationRepositoryProvider, Provider organizationStoreProvider,
      Provider cardRepositoryProvider, Provider socketRepositoryProvider,
      Provider perLaunchStoreProvider) {
    // The providers are only stored here; none is asked for a value until get() runs.
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.organizationStoreProvider = organizationStoreProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.socketRepositoryProvider = socketRepositoryProvider;
    this.perLaunchStoreProvider = perLaunchStoreProvider;
  }

  /**
   * Takes the providers in the constructor's order; because they are raw, two swapped providers
   * still compile and then fail at the casts in get().
   */
  public static DataSyncFactory_Factory create(Provider syncRepositoryProvider,
      Provider userRepositoryProvider, Provider groupsRepositoryProvider,
      Provider chatsRepositoryProvider, Provider organizationRepositoryProvider,
      Provider organizationStoreProvider, Provider cardRepositoryProvider,
      Provider socketRepositoryProvider, Provider perLaunchStoreProvider) {
    return new DataSyncFactory_Factory(syncRepositoryProvider, userRepositoryProvider,
        groupsRepositoryProvider, chatsRepositoryProvider, organizationRepositoryProvider,
        organizationStoreProvider, cardRepositoryProvider, socketRepositoryProvider,
        perLaunchStoreProvider);
  }

  /**
   * Builds a DataSync from values already resolved, without the providers; the argument order is
   * the DataSync constructor's.
   */
  public static DataSync newInstance(FeedSyncRepository syncRepository, AppRepository userRepository,
      GroupsRepository groupsRepository, ChatRepository2 chatsRepository,
      OrganizationRepository organizationRepository, OrganizationStore organizationStore,
      CardDao cardRepository, ResultSource socketRepository, ChatSyncRepository perLaunchStore) {
    return new DataSync(syncRepository, userRepository, groupsRepository, chatsRepository,
        organizationRepository, organizationStore, cardRepository, socketRepository, perLaunchStore);
  }

  @Override
  public DataSync get() {
    // Asks every provider once, in field order; a value of the wrong type throws
    // ClassCastException here.
    return newInstance((FeedSyncRepository) syncRepositoryProvider.get(),
        (AppRepository) userRepositoryProvider.get(), (GroupsRepository) groupsRepositoryProvider.get(),
        (ChatRepository2) chatsRepositoryProvider.get(),
        (OrganizationRepository) organizationRepositoryProvider.get(),
        (OrganizationStore) organizationStoreProvider.get(), (CardDao) cardRepositoryProvider.get(),
        (ResultSource) socketRepositoryProvider.get(), (ChatSyncRepository) perLaunchStoreProvider.get());
  }
}
