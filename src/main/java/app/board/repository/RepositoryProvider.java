package app.board.repository;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.BoardApi;

import settings.OrganizationStore;

import app.settings.UserSettingsStore;

import rx.a_2;

import uv.b_2;

/**
 * Each get() resolves four dependencies and constructs a new BoardRepositoryImpl; nothing is
 * cached here.
 */
public final class RepositoryProvider implements b_2<BoardRepositoryImpl> {
  private final a_2<TgzDatabase> databaseProvider;

  /**
   * Names don't match types: cardProvider holds BoardApi, clientProvider OrganizationStore,
   * syncProvider UserSettingsStore.
   */
  private final a_2<BoardApi> cardProvider;

  private final a_2<OrganizationStore> clientProvider;

  private final a_2<UserSettingsStore> syncProvider;

  public RepositoryProvider(a_2<TgzDatabase> databaseProvider,
      a_2<BoardApi> cardProvider, a_2<OrganizationStore> clientProvider,
      a_2<UserSettingsStore> syncProvider) {
    this.databaseProvider = databaseProvider;
    this.cardProvider = cardProvider;
    this.clientProvider = clientProvider;
    this.syncProvider = syncProvider;
  }

  public static RepositoryProvider create(a_2<TgzDatabase> databaseProvider,
      a_2<BoardApi> cardProvider, a_2<OrganizationStore> clientProvider,
      a_2<UserSettingsStore> syncProvider) {
    return new RepositoryProvider(databaseProvider, cardProvider, clientProvider, syncProvider);
  }

  public static BoardRepositoryImpl newInstance(TgzDatabase database, BoardApi cardApi,
      OrganizationStore orgStore, UserSettingsStore userSettingsStore) {
    return new BoardRepositoryImpl(database, cardApi, orgStore, userSettingsStore);
  }

  @Override
  public BoardRepositoryImpl get() {
    // Argument order must match newInstance: database, API, organization store, user settings.
    return newInstance(databaseProvider.get(), cardProvider.get(), clientProvider.get(), syncProvider.get());
  }
}
