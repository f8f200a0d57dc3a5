/*
 * Builds the AttachmentApi that ApiModule.provideAttachmentService creates from a Retrofit, so the
 * injector can request it through get(). The factory stores the module and a Retrofit Provider.
 * get() resolves the Retrofit and hands both to the static method.
 */
package com.obvolia.android.dagger.network;

import app.api.AttachmentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideAttachmentServiceFactory implements Factory<AttachmentApi> {
  private final ApiModule module;

  /**
   * Held as a Provider and resolved only inside get(), so constructing this factory does not need
   * a Retrofit yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAttachmentServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttachmentApi get() {
    return provideAttachmentService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAttachmentServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAttachmentServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance; the module's result passes through Preconditions.d.
   */
  public static AttachmentApi provideAttachmentService(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentService(retrofit));
  }
}
