/*
 * Supplies BoardApi instances by passing a Retrofit to ApiModule.provideBoardService. get() is the
 * injector's path and forwards to the static provideBoardService. Nothing here keeps the result,
 * so the module is called on each request.
 */
package com.obvolia.android.dagger.network;

import app.api.BoardApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideBoardServiceFactory implements Factory<BoardApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBoardServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BoardApi get() {
    // retrofitProvider.get() runs before the module call, so any failure to produce a Retrofit
    // surfaces here and the module is never reached.
    return provideBoardService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBoardServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBoardServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for callers that already hold a Retrofit; result goes through Preconditions.d.
   */
  public static BoardApi provideBoardService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBoardService(retrofit));
  }
}
