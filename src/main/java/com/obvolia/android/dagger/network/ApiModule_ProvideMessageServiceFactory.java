/*
 * Supplies the MessageApi from ApiModule.provideMessageService, which takes a Retrofit. The module
 * reference and the Retrofit Provider are set once at construction and never change. get()
 * resolves the Retrofit on demand and passes both to the static method.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.MessageApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideMessageServiceFactory implements Factory<MessageApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideMessageServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApi get() {
    return provideMessageService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideMessageServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMessageServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for callers that already hold a Retrofit; result goes through Preconditions.d.
   */
  public static MessageApi provideMessageService(ApiModule instance, Retrofit retrofit) {
    // A null from the module raises a NullPointerException through checkNotNullFromProvides rather
    // than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageService(retrofit));
  }
}
