/*
 * Hands out the CardApi that ApiModule.provideCardService derives from a Retrofit. The module and
 * the Retrofit Provider are fixed at construction. This class keeps no instance of its own, so
 * each get() fetches a Retrofit and calls the module again.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.CardApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideCardServiceFactory implements Factory<CardApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCardServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardApi get() {
    // The Retrofit is taken at call time, so the module receives whatever the Provider yields
    // then, whether shared or new.
    return provideCardService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCardServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCardServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that skips the factory object; result passes through Preconditions.d.
   */
  public static CardApi provideCardService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardService(retrofit));
  }
}
