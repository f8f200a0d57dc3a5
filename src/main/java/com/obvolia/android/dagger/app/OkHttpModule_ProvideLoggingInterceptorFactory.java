/*
 * Hands out the logging Interceptor made by OkHttpModule.provideLoggingInterceptor; it needs no
 * other dependencies, only the module instance.
 */
package com.obvolia.android.dagger.app;

import okhttp3.Interceptor;

public final class OkHttpModule_ProvideLoggingInterceptorFactory implements dagger.internal.Factory {
  private final OkHttpModule module;

  public OkHttpModule_ProvideLoggingInterceptorFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Every get() calls the module method again; reuse of one interceptor depends on how this
    // factory is scoped.
    return provideLoggingInterceptor(module);
  }

  public static OkHttpModule_ProvideLoggingInterceptorFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvideLoggingInterceptorFactory(module);
  }

  /** Proxies {@link OkHttpModule#provideLoggingInterceptor()}. */
  public static Interceptor provideLoggingInterceptor(OkHttpModule instance) {
    return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
