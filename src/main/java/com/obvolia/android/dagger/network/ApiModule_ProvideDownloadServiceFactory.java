/*
 * Supplies the FileDownloadApi that ApiModule.provideDownloadService builds on top of a Retrofit.
 * The factory holds the module and a Retrofit Provider, resolves the Retrofit inside get() and
 * delegates to the static method. Because that method is public and static, other code can also
 * call it directly.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.FileDownloadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideDownloadServiceFactory implements Factory<FileDownloadApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDownloadServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloadApi get() {
    return provideDownloadService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDownloadServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDownloadServiceFactory(module, retrofitProvider);
  }

  /**
   * Takes an already resolved Retrofit, so no factory object is needed; result goes through Preconditions.d.
   */
  public static FileDownloadApi provideDownloadService(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null, instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadService(retrofit));
  }
}
