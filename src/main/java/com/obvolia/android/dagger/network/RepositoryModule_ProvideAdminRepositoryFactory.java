/*
 * Builds the AdminRepository that RepositoryModule.provideAdminRepository assembles from a
 * PaymentApi and an OrganizationStore. The factory keeps the module and one Provider per input.
 * get() resolves both Providers and passes the results to the static provideAdminRepository, which
 * calls the module and rejects a null result.
 */
package com.obvolia.android.dagger.network;

import app.api.PaymentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.settings.OrganizationStore;

import app.subscription.AdminRepository;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideAdminRepositoryFactory implements Factory<AdminRepository> {
  private final RepositoryModule module;

  private final Provider<PaymentApi> upgradeServiceProvider;

  private final Provider<OrganizationStore> organizationStoreProvider;

  public RepositoryModule_ProvideAdminRepositoryFactory(
      RepositoryModule module,
      Provider<PaymentApi> upgradeServiceProvider,
      Provider<OrganizationStore> organizationStoreProvider) {
    this.module = module;
    this.upgradeServiceProvider = upgradeServiceProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public AdminRepository get() {
    // Java evaluates arguments left to right, so the PaymentApi is obtained before the
    // OrganizationStore, and a failure in the first stops the second from being requested.
    return provideAdminRepository(module, upgradeServiceProvider.get(), organizationStoreProvider.get());
  }

  public static RepositoryModule_ProvideAdminRepositoryFactory create(
      RepositoryModule module,
      Provider<PaymentApi> upgradeServiceProvider,
      Provider<OrganizationStore> organizationStoreProvider) {
    return new RepositoryModule_ProvideAdminRepositoryFactory(module, upgradeServiceProvider, organizationStoreProvider);
  }

  public static AdminRepository provideAdminRepository(RepositoryModule instance,
      PaymentApi service, OrganizationStore api) {
    // The parameter names differ from the field names but the positions match: service is the
    // PaymentApi and api is the OrganizationStore.
    return Preconditions.checkNotNullFromProvides(instance.provideAdminRepository(service, api));
  }
}
