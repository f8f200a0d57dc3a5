/*
 * Creates ChatApi values through ApiModule.provideChatService, feeding it the Retrofit obtained
 * from an injected Provider. get() is the only instance path and forwards to the static
 * provideChatService, so both routes share one null check.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.ChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideChatServiceFactory implements Factory<ChatApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideChatServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    return provideChatService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideChatServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // create() and the constructor do the same thing, and neither checks its arguments, so a null
    // argument surfaces only when get() runs.
    return new ApiModule_ProvideChatServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that skips the factory object; result passes through Preconditions.d.
   */
  public static ChatApi provideChatService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatService(retrofit));
  }
}
