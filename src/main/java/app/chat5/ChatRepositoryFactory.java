/*
 * Supplies DatabaseMessageMapper instances from two providers, one for a TgzDatabase and one for a
 * UserSettingsStore. get fetches both on each call and passes them to newInstance with the
 * database first, so every call yields a new mapper.
 */
package app.chat5;

import app.settings.UserSettingsStore;
import com.obvolia.android.data.db.TgzDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ChatRepositoryFactory implements Factory {
  private final Provider databaseProvider;

  private final Provider userPreferencesProvider;

  public ChatRepositoryFactory(Provider databaseProvider,
      Provider userPreferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static ChatRepositoryFactory create(Provider databaseProvider,
      Provider userPreferencesProvider) {
    return new ChatRepositoryFactory(databaseProvider, userPreferencesProvider);
  }

  public static DatabaseMessageMapper newInstance(TgzDatabase database,
      UserSettingsStore userPreferences) {
    return new DatabaseMessageMapper(database, userPreferences);
  }

  @Override
  public DatabaseMessageMapper get() {
    // The casts depend on each provider yielding its expected type, and a mismatch throws
    // ClassCastException here.
    return newInstance((TgzDatabase) databaseProvider.get(), (UserSettingsStore) userPreferencesProvider.get());
  }
}
