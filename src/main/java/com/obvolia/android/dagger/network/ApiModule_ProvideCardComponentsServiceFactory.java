/*
 * Produces the OptionApi returned by ApiModule.provideCardComponentsService for a given Retrofit.
 * Construction, directly or through create(), only records the module and the Retrofit Provider.
 * The work happens in get(), which resolves the Retrofit and delegates to the static method.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.OptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideCardComponentsServiceFactory implements Factory<OptionApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCardComponentsServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OptionApi get() {
    return provideCardComponentsService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCardComponentsServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCardComponentsServiceFactory(module, retrofitProvider);
  }

  /**
   * Takes an already resolved Retrofit, so it can run without a factory object; result goes
   * through Preconditions.d.
   */
  public static OptionApi provideCardComponentsService(ApiModule instance,
      Retrofit retrofit) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so an
    // OptionApi obtained here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardComponentsService(retrofit));
  }
}
