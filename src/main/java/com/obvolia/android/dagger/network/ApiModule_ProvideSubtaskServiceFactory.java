/*
 * Produces the SubtaskApi built by ApiModule.provideSubtaskService from a Retrofit. Construction
 * only records the module and the Retrofit Provider. get() resolves the Retrofit and delegates to
 * the static provideSubtaskService, so nothing runs until a SubtaskApi is first requested.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.SubtaskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideSubtaskServiceFactory implements Factory<SubtaskApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSubtaskServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubtaskApi get() {
    return provideSubtaskService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideSubtaskServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSubtaskServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for callers that already hold a Retrofit; result goes through Preconditions.d.
   */
  public static SubtaskApi provideSubtaskService(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSubtaskService(retrofit));
  }
}
