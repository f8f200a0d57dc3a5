/*
 * Builds ChatRepository instances for dependency injection. get() asks each of the five stored
 * providers for a value, casts it to the type at the same position of the ChatRepository
 * constructor, and passes them in that order to createSyncManager. Every get() call makes a new
 * ChatRepository and asks every provider again, so any sharing of dependencies is up to those
 * providers.
 */
package app.chat2;

import app.auth2.AuthDelegate;
import app.bus.ScreenController;
import app.card.CardActions;
import app.settings.OrganizationStore;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

public final class ChatSyncFactory implements Factory {

  /**
   * The providers are raw, so a value of the wrong type fails only at its cast in get(), with a
   * ClassCastException.
   */
  private final javax.inject.Provider databaseProvider;
  private final javax.inject.Provider syncProvider;
  private final javax.inject.Provider repositoryProvider;
  private final javax.inject.Provider serviceProvider;
  private final javax.inject.Provider cacheProvider;

  public ChatSyncFactory(javax.inject.Provider databaseProvider, javax.inject.Provider syncProvider,
      javax.inject.Provider repositoryProvider, javax.inject.Provider serviceProvider, javax.inject.Provider cacheProvider) {
    this.databaseProvider = databaseProvider;
    this.syncProvider = syncProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ChatSyncFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider syncProvider,
      javax.inject.Provider repositoryProvider, javax.inject.Provider serviceProvider, javax.inject.Provider cacheProvider) {
    return new ChatSyncFactory(databaseProvider, syncProvider, repositoryProvider, serviceProvider,
    cacheProvider);
  }

  /**
   * Builds the repository straight from ready values, bypassing the providers; create and the
   * constructor only store providers and build nothing.
   */
  public static ChatRepository createSyncManager(TgzDatabase database, AuthDelegate syncProvider,
      OrganizationStore repositoryProvider, ScreenController serviceProvider,
      CardActions cacheProvider) {
    return new ChatRepository(database, syncProvider, repositoryProvider, serviceProvider,
    cacheProvider);
  }

  @Override
  public ChatRepository get() {
    return createSyncManager((TgzDatabase) databaseProvider.get(),
      (AuthDelegate) syncProvider.get(), (OrganizationStore) repositoryProvider.get(),
      (ScreenController) serviceProvider.get(), (CardActions) cacheProvider.get());
  }
}
