/*
 * Delivers the OrganizationApi that ApiModule.provideOrganizationService creates from a Retrofit.
 * get() is the path taken through the Factory interface: it resolves the Retrofit Provider and
 * calls the static method. No result is stored, so every get() yields whatever the module returns
 * on that call.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.OrganizationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideOrganizationServiceFactory implements Factory<OrganizationApi> {
  private final ApiModule module;

  /**
   * Stored unresolved, so the Retrofit is produced only when an OrganizationApi is actually
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOrganizationServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrganizationApi get() {
    return provideOrganizationService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideOrganizationServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOrganizationServiceFactory(module, retrofitProvider);
  }

  /**
   * Takes an already resolved Retrofit, so it can run without a factory object; result goes
   * through Preconditions.d.
   */
  public static OrganizationApi provideOrganizationService(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationService(retrofit));
  }
}
