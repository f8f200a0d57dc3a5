/*
 * Builds an OrganizationRepository for Dagger from a TgzDatabase, an OrganizationApi and a
 * ScreenController, each fetched from its Provider when get() runs. The values go, in that order,
 * through the static proxy to RepositoryModule.provideOrganizationRepository, and a null module
 * result is rejected with a NullPointerException. The constructor and create store the Providers
 * without calling them, and no result is cached, so every get() builds anew.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.OrganizationApi;

import app.bus.ScreenController;

import app.organization5.OrganizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideOrganizationRepositoryFactory
    implements Factory<OrganizationRepository> {
  private final RepositoryModule module;

  private final Provider<TgzDatabase> dbProvider;

  private final Provider<OrganizationApi> organizationServiceProvider;

  /**
   * Supplies the ScreenController, the last argument of the module method.
   */
  private final Provider<ScreenController> orgDeleteRxBusProvider;

  public RepositoryModule_ProvideOrganizationRepositoryFactory(
      RepositoryModule module,
      Provider<TgzDatabase> dbProvider,
      Provider<OrganizationApi> organizationServiceProvider,
      Provider<ScreenController> orgDeleteRxBusProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.organizationServiceProvider = organizationServiceProvider;
    this.orgDeleteRxBusProvider = orgDeleteRxBusProvider;
  }

  @Override
  public OrganizationRepository get() {
    // Providers are asked left to right; if the database Provider throws, the API and
    // ScreenController Providers are never called.
    return provideOrganizationRepository(
        module,
        dbProvider.get(),
        organizationServiceProvider.get(),
        orgDeleteRxBusProvider.get());
  }

  public static RepositoryModule_ProvideOrganizationRepositoryFactory create(
      RepositoryModule module,
      Provider<TgzDatabase> dbProvider,
      Provider<OrganizationApi> organizationServiceProvider,
      Provider<ScreenController> orgDeleteRxBusProvider) {
    // Only wraps the constructor; the argument order mirrors the fields.
    return new RepositoryModule_ProvideOrganizationRepositoryFactory(
        module, dbProvider, organizationServiceProvider, orgDeleteRxBusProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideOrganizationRepository(TgzDatabase, OrganizationApi,
   * ScreenController)}.
   */
  public static OrganizationRepository provideOrganizationRepository(
      RepositoryModule instance,
      TgzDatabase db,
      OrganizationApi organizationService,
      ScreenController orgDeleteRxBus) {
    // Each argument has its own type, so the compiler catches a reordering. The result passes
    // through Preconditions.d and is cast back.
    return (OrganizationRepository) Preconditions.checkNotNullFromProvides(
        instance.provideOrganizationRepository(db, organizationService, orgDeleteRxBus));
  }
}
