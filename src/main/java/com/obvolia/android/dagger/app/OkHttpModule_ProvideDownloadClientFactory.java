/*
 * Supplies the download OkHttpClient by taking one interceptor from its provider and handing it to
 * OkHttpModule.provideDownloadClient, with a null result rejected.
 */
package com.obvolia.android.dagger.app;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideDownloadClientFactory implements dagger.internal.Factory {
  private final OkHttpModule module;

  private final javax.inject.Provider downloadInterceptorProvider;

  public OkHttpModule_ProvideDownloadClientFactory(
      OkHttpModule module, javax.inject.Provider downloadInterceptorProvider) {
    this.module = module;
    this.downloadInterceptorProvider = downloadInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched anew on every get(), so an unscoped provider yields a new one for
    // each client built.
    return provideDownloadClient(module, (Interceptor) downloadInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideDownloadClientFactory create(
      OkHttpModule module, javax.inject.Provider downloadInterceptorProvider) {
    return new OkHttpModule_ProvideDownloadClientFactory(module, downloadInterceptorProvider);
  }

  /** Proxies {@link OkHttpModule#provideDownloadClient(Interceptor)}. */
  public static OkHttpClient provideDownloadClient(
      OkHttpModule instance, Interceptor downloadInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returned null,
    // otherwise returns the client unchanged.
    return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDownloadClient(downloadInterceptor));
  }
}
