/*
 * Creates the UserApi that ApiModule.provideUserService derives from a Retrofit, for requests made
 * through get(). The module and the Retrofit Provider are kept in final fields. get() resolves the
 * Retrofit and hands off to the static provideUserService.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideUserServiceFactory implements Factory<UserApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for callers that already hold a Retrofit; result goes through Preconditions.d.
   */
  public static UserApi provideUserService(ApiModule instance, Retrofit retrofit) {
    // The module call is wrapped so that a null result ends in a NullPointerException instead of
    // an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(retrofit));
  }
}
