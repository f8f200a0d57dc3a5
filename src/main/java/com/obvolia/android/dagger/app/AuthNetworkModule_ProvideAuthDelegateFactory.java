package com.obvolia.android.dagger.app;

import android.content.Context;

import app.auth2.AuthDelegate;
import app.navigation2.AppRouter;
import rx.a_2;
import session.CleanRepository;
import uv.b_2;
import uv.d_2;

public final class AuthNetworkModule_ProvideAuthDelegateFactory implements b_2 {
  private final AuthNetworkModule module;

  private final a_2 routerProvider;

  private final a_2 cleanRepositoryProvider;

  private final a_2 contextProvider;

  /**
   * All three providers are typed a_2 and stored by position. Swapping two arguments still
   * compiles, so keep the order router, cleanRepository, context.
   */
  public AuthNetworkModule_ProvideAuthDelegateFactory(AuthNetworkModule module,
      a_2 routerProvider, a_2 cleanRepositoryProvider,
      a_2 contextProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.cleanRepositoryProvider = cleanRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthDelegate get() {
    // Java evaluates the three provider get() calls left to right before provideAuthDelegate runs.
    // A provider bound to another type throws ClassCastException here.
    return provideAuthDelegate(module, (AppRouter) routerProvider.get(), (CleanRepository) cleanRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static AuthNetworkModule_ProvideAuthDelegateFactory create(AuthNetworkModule module,
      a_2 routerProvider, a_2 cleanRepositoryProvider,
      a_2 contextProvider) {
    return new AuthNetworkModule_ProvideAuthDelegateFactory(module, routerProvider, cleanRepositoryProvider, contextProvider);
  }

  public static AuthDelegate provideAuthDelegate(AuthNetworkModule module, AppRouter router,
      CleanRepository cleanRepository, Context context) {
    return (AuthDelegate) d_2.d(module.provideAuthDelegate(router, cleanRepository, context));
  }
}
