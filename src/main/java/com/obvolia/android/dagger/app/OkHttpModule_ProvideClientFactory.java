/*
 * Supplies an OkHttpClient to the dependency graph by pulling a logging interceptor, an AuthStore
 * and an AuthDelegate from their providers and passing them to OkHttpModule.provideClient. The
 * instance get() path and the static create/provideClient entry points share that one module call,
 * and a null client is rejected there with a NullPointerException.
 */
package com.obvolia.android.dagger.app;

import app.auth2.AuthDelegate;
import app.settings.AuthStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideClientFactory implements dagger.internal.Factory {
  private final OkHttpModule module;

  /**
   * Raw Provider, so each value it yields is cast in get(); a provider of the wrong type fails
   * there with ClassCastException.
   */
  private final javax.inject.Provider loggingInterceptorProvider;

  private final javax.inject.Provider authStoreProvider;

  private final javax.inject.Provider authDelegateProvider;

  public OkHttpModule_ProvideClientFactory(
      OkHttpModule module,
      javax.inject.Provider loggingInterceptorProvider,
      javax.inject.Provider authStoreProvider,
      javax.inject.Provider authDelegateProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authStoreProvider = authStoreProvider;
    this.authDelegateProvider = authDelegateProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks all three providers again, in argument order: logging interceptor, auth
    // store, then auth delegate; whether that yields fresh instances depends on how they are
    // scoped.
    return provideClient(
        module,
        (Interceptor) loggingInterceptorProvider.get(),
        (AuthStore) authStoreProvider.get(),
        (AuthDelegate) authDelegateProvider.get());
  }

  public static OkHttpModule_ProvideClientFactory create(
      OkHttpModule module,
      javax.inject.Provider loggingInterceptorProvider,
      javax.inject.Provider authStoreProvider,
      javax.inject.Provider authDelegateProvider) {
    return new OkHttpModule_ProvideClientFactory(
        module, loggingInterceptorProvider, authStoreProvider, authDelegateProvider);
  }

  /** Proxies {@link OkHttpModule#provideClient(Interceptor, AuthStore, AuthDelegate)}. */
  public static OkHttpClient provideClient(
      OkHttpModule instance,
      Interceptor loggingInterceptor,
      AuthStore authStore,
      AuthDelegate authDelegate) {
    return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClient(loggingInterceptor, authStore, authDelegate));
  }
}
