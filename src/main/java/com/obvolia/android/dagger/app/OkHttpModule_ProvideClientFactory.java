package com.obvolia.android.dagger.app;

import app.auth2.AuthDelegate;
import app.settings.AuthStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Nothing is cached here: each get() runs all three providers and calls provideClient on the
 * module again.
 */
public final class OkHttpModule_ProvideClientFactory implements uv.b_2 {
  private final OkHttpModule module;

  private final rx.a_2 loggingInterceptorProvider;

  private final rx.a_2 authStoreProvider;

  private final rx.a_2 authDelegateProvider;

  public OkHttpModule_ProvideClientFactory(
      OkHttpModule module,
      rx.a_2 loggingInterceptorProvider,
      rx.a_2 authStoreProvider,
      rx.a_2 authDelegateProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authStoreProvider = authStoreProvider;
    this.authDelegateProvider = authDelegateProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the logging provider runs first. Each cast throws
    // ClassCastException if a provider yields another type.
    return provideClient(
        module,
        (Interceptor) loggingInterceptorProvider.get(),
        (AuthStore) authStoreProvider.get(),
        (AuthDelegate) authDelegateProvider.get());
  }

  /**
   * All three providers share one type, so the compiler cannot catch a swapped pair. Keep the
   * order logging, auth store, auth delegate.
   */
  public static OkHttpModule_ProvideClientFactory create(
      OkHttpModule module,
      rx.a_2 loggingInterceptorProvider,
      rx.a_2 authStoreProvider,
      rx.a_2 authDelegateProvider) {
    return new OkHttpModule_ProvideClientFactory(
        module, loggingInterceptorProvider, authStoreProvider, authDelegateProvider);
  }

  /** Proxies {@link OkHttpModule#provideClient(Interceptor, AuthStore, AuthDelegate)}. */
  public static OkHttpClient provideClient(
      OkHttpModule instance,
      Interceptor loggingInterceptor,
      AuthStore authStore,
      AuthDelegate authDelegate) {
    return (OkHttpClient) uv.d_2.d(instance.provideClient(loggingInterceptor, authStore, authDelegate));
  }
}
