/*
 * Supplies BoardRepositoryImpl objects through Dagger's Factory interface. On every get() call,
 * each of the four providers held since construction is asked for a value, and those values go
 * straight into a new repository. Nothing is cached here, so each get() builds a fresh repository.
 */
package app.board.repository;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.BoardApi;

import app.settings.OrganizationStore;

import app.settings.UserSettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory<BoardRepositoryImpl> {
  private final Provider<TgzDatabase> databaseProvider;

  private final Provider<BoardApi> cardProvider;

  private final Provider<OrganizationStore> clientProvider;

  private final Provider<UserSettingsStore> syncProvider;

  public RepositoryProvider(Provider<TgzDatabase> databaseProvider,
      Provider<BoardApi> cardProvider, Provider<OrganizationStore> clientProvider,
      Provider<UserSettingsStore> syncProvider) {
    this.databaseProvider = databaseProvider;
    this.cardProvider = cardProvider;
    this.clientProvider = clientProvider;
    this.syncProvider = syncProvider;
  }

  public static RepositoryProvider create(Provider<TgzDatabase> databaseProvider,
      Provider<BoardApi> cardProvider, Provider<OrganizationStore> clientProvider,
      Provider<UserSettingsStore> syncProvider) {
    return new RepositoryProvider(databaseProvider, cardProvider, clientProvider, syncProvider);
  }

  /**
   * Builds the repository directly from dependencies the caller already holds. get() routes
   * through here too, so a change to the BoardRepositoryImpl constructor only needs this call and
   * the get() arguments updated.
   */
  public static BoardRepositoryImpl newInstance(TgzDatabase database, BoardApi cardApi,
      OrganizationStore orgStore, UserSettingsStore userSettingsStore) {
    return new BoardRepositoryImpl(database, cardApi, orgStore, userSettingsStore);
  }

  @Override
  public BoardRepositoryImpl get() {
    return newInstance(databaseProvider.get(), cardProvider.get(), clientProvider.get(), syncProvider.get());
  }
}
