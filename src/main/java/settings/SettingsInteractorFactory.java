/*
 * The providers are raw, so get() casts their results to AppRepository and AppSettings before
 * passing them to newInstance. A provider that yields another type fails at that cast with a
 * ClassCastException. create only wraps the two providers. newInstance builds the repository
 * directly from values the caller already holds.
 */
package settings;

import app.data.AppRepository;
import app.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the settings screen's interactor: a new
 * SettingsRepositoryImpl on every get(), over the user repository and the app settings store.
 */
public final class SettingsInteractorFactory implements Factory<SettingsRepositoryImpl> {
  private final Provider userRepositoryProvider;

  private final Provider appSettingsStoreProvider;

  public SettingsInteractorFactory(Provider userRepositoryProvider, Provider appSettingsStoreProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
  }

  public static SettingsInteractorFactory create(Provider userRepositoryProvider,
      Provider appSettingsStoreProvider) {
    return new SettingsInteractorFactory(userRepositoryProvider, appSettingsStoreProvider);
  }

  public static SettingsRepositoryImpl newInstance(AppRepository userRepository, AppSettings appSettingsStore) {
    return new SettingsRepositoryImpl(userRepository, appSettingsStore);
  }

  @Override
  public SettingsRepositoryImpl get() {
    // The user repository is passed first and the settings store second, the order the constructor
    // takes them in.
    return newInstance((AppRepository) userRepositoryProvider.get(), (AppSettings) appSettingsStoreProvider.get());
  }
}
