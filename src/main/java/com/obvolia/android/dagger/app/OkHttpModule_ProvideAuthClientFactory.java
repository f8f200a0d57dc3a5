/*
 * Supplies the OkHttpClient bound as the auth client. It passes an Interceptor from its provider
 * to OkHttpModule.provideAuthClient on each get().
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideAuthClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  /**
   * The interceptor is resolved only when a client is requested, because the provider is stored
   * rather than the instance.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  public OkHttpModule_ProvideAuthClientFactory(OkHttpModule module,
      Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A client is built on every call, since this factory caches nothing.
    return provideAuthClient(module, loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideAuthClientFactory create(OkHttpModule module,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new OkHttpModule_ProvideAuthClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideAuthClient(OkHttpModule module,
      Interceptor loggingInterceptor) {
    // A null client from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAuthClient(loggingInterceptor));
  }
}
