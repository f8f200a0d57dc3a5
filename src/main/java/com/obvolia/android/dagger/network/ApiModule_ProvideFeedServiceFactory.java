/*
 * Provides the FeedApi that ApiModule.provideFeedService makes from a Retrofit. Each get()
 * resolves the Retrofit Provider first and then invokes the module, with no caching in between, so
 * every call reaches the module.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.FeedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideFeedServiceFactory implements Factory<FeedApi> {
  private final ApiModule module;

  /**
   * Only dereferenced in get(), so a null here goes unnoticed until the first request.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFeedServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedApi get() {
    return provideFeedService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFeedServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFeedServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that skips the factory object; result passes through Preconditions.d.
   */
  public static FeedApi provideFeedService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedService(retrofit));
  }
}
