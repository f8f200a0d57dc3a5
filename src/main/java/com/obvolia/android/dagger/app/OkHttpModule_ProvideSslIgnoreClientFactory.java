package com.obvolia.android.dagger.app;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Nothing is stored: each get() resolves the logging interceptor and calls provideSslIgnoreClient
 * again.
 */
public final class OkHttpModule_ProvideSslIgnoreClientFactory implements uv.b_2 {
  private final OkHttpModule module;

  private final rx.a_2 loggingInterceptorProvider;

  public OkHttpModule_ProvideSslIgnoreClientFactory(
      OkHttpModule module, rx.a_2 loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A provider that yields a non-Interceptor fails here with ClassCastException.
    return provideSslIgnoreClient(module, (Interceptor) loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideSslIgnoreClientFactory create(
      OkHttpModule module, rx.a_2 loggingInterceptorProvider) {
    return new OkHttpModule_ProvideSslIgnoreClientFactory(module, loggingInterceptorProvider);
  }

  /** Proxies {@link OkHttpModule#provideSslIgnoreClient(Interceptor)}. */
  public static OkHttpClient provideSslIgnoreClient(
      OkHttpModule instance, Interceptor loggingInterceptor) {
    return (OkHttpClient) uv.d_2.d(instance.provideSslIgnoreClient(loggingInterceptor));
  }
}
