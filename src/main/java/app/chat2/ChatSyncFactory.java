package app.chat2;

import app.auth2.AuthDelegate;
import app.bus.ScreenController;
import app.card.CardActions;
import app.settings.OrganizationStore;

import com.obvolia.android.data.db.TgzDatabase;

import uv.b_2;

/**
 * Creates a new ChatRepository on every get. Nothing here caches the result.
 */
public final class ChatSyncFactory implements b_2 {

  private final rx.a_2 databaseProvider;
  private final rx.a_2 syncProvider;
  private final rx.a_2 repositoryProvider;
  private final rx.a_2 serviceProvider;
  private final rx.a_2 cacheProvider;

  public ChatSyncFactory(rx.a_2 databaseProvider, rx.a_2 syncProvider,
      rx.a_2 repositoryProvider, rx.a_2 serviceProvider, rx.a_2 cacheProvider) {
    this.databaseProvider = databaseProvider;
    this.syncProvider = syncProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ChatSyncFactory create(rx.a_2 databaseProvider, rx.a_2 syncProvider,
      rx.a_2 repositoryProvider, rx.a_2 serviceProvider, rx.a_2 cacheProvider) {
    return new ChatSyncFactory(databaseProvider, syncProvider, repositoryProvider, serviceProvider,
    cacheProvider);
  }

  /**
   * Arguments are positional. Parameter names follow the provider fields, not their types, so
   * match by type when calling.
   */
  public static ChatRepository createSyncManager(TgzDatabase database, AuthDelegate syncProvider,
      OrganizationStore repositoryProvider, ScreenController serviceProvider,
      CardActions cacheProvider) {
    return new ChatRepository(database, syncProvider, repositoryProvider, serviceProvider,
    cacheProvider);
  }

  @Override
  public ChatRepository get() {
    // Each provider is queried on every call. A value of the wrong type fails the cast with
    // ClassCastException before construction.
    return createSyncManager((TgzDatabase) databaseProvider.get(),
      (AuthDelegate) syncProvider.get(), (OrganizationStore) repositoryProvider.get(),
      (ScreenController) serviceProvider.get(), (CardActions) cacheProvider.get());
  }
}
