package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import okhttp3.Interceptor;

/**
 * Each get() goes through provideDownloadProgressInterceptor again. Whether the same interceptor
 * comes back is left to the module.
 */
public final class OkHttpModule_ProvideDownloadProgressInterceptorFactory implements uv.b_2 {
  private final OkHttpModule module;

  private final rx.a_2 downloadProgressBusProvider;

  public OkHttpModule_ProvideDownloadProgressInterceptorFactory(
      OkHttpModule module, rx.a_2 downloadProgressBusProvider) {
    this.module = module;
    this.downloadProgressBusProvider = downloadProgressBusProvider;
  }

  @Override
  public Interceptor get() {
    // The provider must yield a ScreenController. Otherwise the cast throws ClassCastException
    // before the module is ever called.
    return provideDownloadProgressInterceptor(
        module, (ScreenController) downloadProgressBusProvider.get());
  }

  public static OkHttpModule_ProvideDownloadProgressInterceptorFactory create(
      OkHttpModule module, rx.a_2 downloadProgressBusProvider) {
    return new OkHttpModule_ProvideDownloadProgressInterceptorFactory(module, downloadProgressBusProvider);
  }

  /**
   * Proxies {@link OkHttpModule#provideDownloadProgressInterceptor(ScreenController)}.
   */
  public static Interceptor provideDownloadProgressInterceptor(
      OkHttpModule instance, ScreenController downloadProgressBus) {
    return (Interceptor) uv.d_2.d(instance.provideDownloadProgressInterceptor(downloadProgressBus));
  }
}
