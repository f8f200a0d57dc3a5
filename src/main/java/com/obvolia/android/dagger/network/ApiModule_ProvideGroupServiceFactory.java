/*
 * Yields the GroupApi that ApiModule.provideGroupService builds around a Retrofit. The constructor
 * stores its two inputs, and get() resolves the Retrofit and forwards to the static
 * provideGroupService. That method rejects a null result from the module.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.GroupApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideGroupServiceFactory implements Factory<GroupApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGroupServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupApi get() {
    // Each call asks the Provider for a Retrofit anew; whether it is the same object every time
    // depends on the Provider, not on this class.
    return provideGroupService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideGroupServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGroupServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for callers that already hold a Retrofit; result goes through Preconditions.d.
   */
  public static GroupApi provideGroupService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideGroupService(retrofit));
  }
}
