/*
 * Builds an okhttp Interceptor from a ScreenController obtained through a provider, delegating the
 * construction to OkHttpModule.provideDownloadProgressInterceptor and refusing a null result.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import okhttp3.Interceptor;

public final class OkHttpModule_ProvideDownloadProgressInterceptorFactory implements dagger.internal.Factory {
  private final OkHttpModule module;

  /**
   * Raw Provider; get() casts its value to ScreenController, so a provider of any other type fails
   * with ClassCastException there.
   */
  private final javax.inject.Provider downloadProgressBusProvider;

  public OkHttpModule_ProvideDownloadProgressInterceptorFactory(
      OkHttpModule module, javax.inject.Provider downloadProgressBusProvider) {
    this.module = module;
    this.downloadProgressBusProvider = downloadProgressBusProvider;
  }

  @Override
  public Interceptor get() {
    return provideDownloadProgressInterceptor(
        module, (ScreenController) downloadProgressBusProvider.get());
  }

  public static OkHttpModule_ProvideDownloadProgressInterceptorFactory create(
      OkHttpModule module, javax.inject.Provider downloadProgressBusProvider) {
    return new OkHttpModule_ProvideDownloadProgressInterceptorFactory(module, downloadProgressBusProvider);
  }

  /**
   * Proxies {@link OkHttpModule#provideDownloadProgressInterceptor(ScreenController)}.
   */
  public static Interceptor provideDownloadProgressInterceptor(
      OkHttpModule instance, ScreenController downloadProgressBus) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whatever injects the interceptor.
    return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDownloadProgressInterceptor(downloadProgressBus));
  }
}
