package app.chat5;

import app.settings.UserSettingsStore;
import com.obvolia.android.data.db.TgzDatabase;
import rx.a_2;
import uv.b_2;

public final class ChatRepositoryFactory implements b_2 {
  private final a_2 databaseProvider;

  private final a_2 userPreferencesProvider;

  public ChatRepositoryFactory(a_2 databaseProvider,
      a_2 userPreferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static ChatRepositoryFactory create(a_2 databaseProvider,
      a_2 userPreferencesProvider) {
    return new ChatRepositoryFactory(databaseProvider, userPreferencesProvider);
  }

  public static DatabaseMessageMapper newInstance(TgzDatabase database,
      UserSettingsStore userPreferences) {
    return new DatabaseMessageMapper(database, userPreferences);
  }

  /**
   * Each call builds a new mapper. The first provider must yield a TgzDatabase and the second a
   * UserSettingsStore, or the cast throws.
   */
  @Override
  public DatabaseMessageMapper get() {
    return newInstance((TgzDatabase) databaseProvider.get(), (UserSettingsStore) userPreferencesProvider.get());
  }
}
