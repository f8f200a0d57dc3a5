/*
 * Supplies the upload OkHttpClient by collecting an AuthStore, an AuthDelegate and a logging
 * interceptor from providers and passing them to OkHttpModule.provideUploadClient. get() and the
 * static create/provideUploadClient pair let callers go through a factory instance or call the
 * module directly, and both paths reject a null client with a NullPointerException.
 */
package com.obvolia.android.dagger.app;

import app.auth2.AuthDelegate;
import app.settings.AuthStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideUploadClientFactory implements dagger.internal.Factory {
  private final OkHttpModule module;

  /**
   * Stored in the same order as the module method's parameters: auth store, auth delegate, then
   * logging interceptor.
   */
  private final javax.inject.Provider authStoreProvider;

  private final javax.inject.Provider authDelegateProvider;

  private final javax.inject.Provider loggingInterceptorProvider;

  public OkHttpModule_ProvideUploadClientFactory(
      OkHttpModule module,
      javax.inject.Provider authStoreProvider,
      javax.inject.Provider authDelegateProvider,
      javax.inject.Provider loggingInterceptorProvider) {
    this.module = module;
    this.authStoreProvider = authStoreProvider;
    this.authDelegateProvider = authDelegateProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are called in argument order on each get(); a raw provider returning the wrong
    // type fails at its cast with ClassCastException.
    return provideUploadClient(
        module,
        (AuthStore) authStoreProvider.get(),
        (AuthDelegate) authDelegateProvider.get(),
        (Interceptor) loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideUploadClientFactory create(
      OkHttpModule module,
      javax.inject.Provider authStoreProvider,
      javax.inject.Provider authDelegateProvider,
      javax.inject.Provider loggingInterceptorProvider) {
    return new OkHttpModule_ProvideUploadClientFactory(
        module, authStoreProvider, authDelegateProvider, loggingInterceptorProvider);
  }

  /** Proxies {@link OkHttpModule#provideUploadClient(AuthStore, AuthDelegate, Interceptor)}. */
  public static OkHttpClient provideUploadClient(
      OkHttpModule instance,
      AuthStore authStore,
      AuthDelegate authDelegate,
      Interceptor loggingInterceptor) {
    return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUploadClient(authStore, authDelegate, loggingInterceptor));
  }
}
