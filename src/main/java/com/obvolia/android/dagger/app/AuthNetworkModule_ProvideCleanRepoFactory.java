/*
 * Assembles a CleanRepository from AuthNetworkModule out of ten collaborators: the settings, auth,
 * profile, sequence and organization stores, a ServiceProvider, a ScreenController, a
 * NotificationManagerCompat, the TgzDatabase and an AnalyticStore. get() pulls each one from its
 * provider, casts it, and passes the set to the static provideCleanRepo, which calls the module
 * and refuses a null result.
 */
package com.obvolia.android.dagger.app;

import app.analytics.AnalyticStore;
import androidx.core.app.NotificationManagerCompat;
import background.ServiceProvider;
import app.bus.ScreenController;
import com.obvolia.android.data.db.TgzDatabase;
import javax.inject.Provider;
import session.CleanRepository;
import app.settings.AuthStore;
import app.settings.OrganizationStore;
import app.settings.ProfileStore;
import app.settings.SequenceStore;
import app.settings.UserSettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthNetworkModule_ProvideCleanRepoFactory implements Factory {
  private final AuthNetworkModule module;

  /**
   * Must yield a UserSettingsStore, which is passed on as currentUserStore.
   */
  private final Provider currentUserStoreProvider;

  private final Provider authStoreProvider;

  /**
   * Despite its name, this provider must yield a ProfileStore, because get() casts its value to
   * that type.
   */
  private final Provider companyStoreProvider;

  private final Provider serviceProvider;

  /**
   * Must yield a ScreenController, the type get() casts it to, which is then passed as the
   * module's webSocketBus argument.
   */
  private final Provider webSocketBusProvider;

  private final Provider notificationManagerProvider;

  private final Provider dbProvider;

  private final Provider analyticStoreProvider;

  /**
   * Must yield a SequenceStore, which is passed to the module as syncStore.
   */
  private final Provider syncStoreProvider;

  private final Provider organizationStoreProvider;

  /**
   * All ten providers share the type Provider, so the compiler cannot catch a reordered argument. The
   * order must match the casts in get(): user settings, auth, profile, service, screen controller,
   * notification manager, database, analytics, sequence, organization.
   */
  public AuthNetworkModule_ProvideCleanRepoFactory(AuthNetworkModule module,
      Provider currentUserStoreProvider,
      Provider authStoreProvider, Provider companyStoreProvider,
      Provider serviceProvider,
      Provider webSocketBusProvider,
      Provider notificationManagerProvider,
      Provider dbProvider, Provider analyticStoreProvider,
      Provider syncStoreProvider,
      Provider organizationStoreProvider) {
    this.module = module;
    this.currentUserStoreProvider = currentUserStoreProvider;
    this.authStoreProvider = authStoreProvider;
    this.companyStoreProvider = companyStoreProvider;
    this.serviceProvider = serviceProvider;
    this.webSocketBusProvider = webSocketBusProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.dbProvider = dbProvider;
    this.analyticStoreProvider = analyticStoreProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public CleanRepository get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no CleanRepository is built; each get() repeats all ten lookups and
    // the module call.
    return provideCleanRepo(module, (UserSettingsStore) currentUserStoreProvider.get(), (AuthStore) authStoreProvider.get(), (ProfileStore) companyStoreProvider.get(), (ServiceProvider) serviceProvider.get(), (ScreenController) webSocketBusProvider.get(), (NotificationManagerCompat) notificationManagerProvider.get(), (TgzDatabase) dbProvider.get(), (AnalyticStore) analyticStoreProvider.get(), (SequenceStore) syncStoreProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  public static AuthNetworkModule_ProvideCleanRepoFactory create(AuthNetworkModule module,
      Provider currentUserStoreProvider,
      Provider authStoreProvider, Provider companyStoreProvider,
      Provider serviceProvider,
      Provider webSocketBusProvider,
      Provider notificationManagerProvider,
      Provider dbProvider, Provider analyticStoreProvider,
      Provider syncStoreProvider,
      Provider organizationStoreProvider) {
    return new AuthNetworkModule_ProvideCleanRepoFactory(module, currentUserStoreProvider, authStoreProvider, companyStoreProvider, serviceProvider, webSocketBusProvider, notificationManagerProvider, dbProvider, analyticStoreProvider, syncStoreProvider, organizationStoreProvider);
  }

  /**
   * Lets a caller that already holds all ten objects build the repository without any providers.
   */
  public static CleanRepository provideCleanRepo(AuthNetworkModule module,
      UserSettingsStore currentUserStore, AuthStore authStore, ProfileStore companyStore,
      ServiceProvider serviceProvider, ScreenController webSocketBus,
      NotificationManagerCompat notificationManager, TgzDatabase db, AnalyticStore analyticStore,
      SequenceStore syncStore, OrganizationStore organizationStore) {
    // The ten arguments reach the module in the order they arrive; a null result throws
    // NullPointerException.
    return (CleanRepository) Preconditions.checkNotNullFromProvides(module.provideCleanRepo(currentUserStore, authStore, companyStore, serviceProvider, webSocketBus, notificationManager, db, analyticStore, syncStore, organizationStore));
  }
}
