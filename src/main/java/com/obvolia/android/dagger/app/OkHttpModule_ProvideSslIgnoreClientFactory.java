/*
 * Supplies the OkHttpClient that OkHttpModule.provideSslIgnoreClient builds around the logging
 * interceptor taken from a provider, with a null result turned into an exception.
 */
package com.obvolia.android.dagger.app;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideSslIgnoreClientFactory implements dagger.internal.Factory {
  private final OkHttpModule module;

  private final javax.inject.Provider loggingInterceptorProvider;

  public OkHttpModule_ProvideSslIgnoreClientFactory(
      OkHttpModule module, javax.inject.Provider loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The provider is queried on each get() and its value cast to Interceptor before the module
    // builds the client.
    return provideSslIgnoreClient(module, (Interceptor) loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideSslIgnoreClientFactory create(
      OkHttpModule module, javax.inject.Provider loggingInterceptorProvider) {
    return new OkHttpModule_ProvideSslIgnoreClientFactory(module, loggingInterceptorProvider);
  }

  /** Proxies {@link OkHttpModule#provideSslIgnoreClient(Interceptor)}. */
  public static OkHttpClient provideSslIgnoreClient(
      OkHttpModule instance, Interceptor loggingInterceptor) {
    // Throws NullPointerException when provideSslIgnoreClient returns null; otherwise passes the
    // client through unchanged.
    return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSslIgnoreClient(loggingInterceptor));
  }
}
