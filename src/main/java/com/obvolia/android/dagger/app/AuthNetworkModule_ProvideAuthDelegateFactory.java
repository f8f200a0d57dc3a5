/*
 * Produces an AuthDelegate from AuthNetworkModule by collecting an AppRouter, a CleanRepository
 * and a Context from their providers at the moment get() runs. The providers are resolved in
 * argument order. The static provideAuthDelegate then passes them to the module and rejects a null
 * result.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;

import app.auth2.AuthDelegate;
import app.navigation2.AppRouter;
import javax.inject.Provider;
import session.CleanRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthNetworkModule_ProvideAuthDelegateFactory implements Factory {
  private final AuthNetworkModule module;

  private final Provider routerProvider;

  private final Provider cleanRepositoryProvider;

  private final Provider contextProvider;

  /**
   * All three providers are typed Provider and stored by position. Swapping two arguments still
   * compiles, so keep the order router, cleanRepository, context.
   */
  public AuthNetworkModule_ProvideAuthDelegateFactory(AuthNetworkModule module,
      Provider routerProvider, Provider cleanRepositoryProvider,
      Provider contextProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.cleanRepositoryProvider = cleanRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthDelegate get() {
    // Nothing is cached here: every get() queries all three providers and the module again, so any
    // cost of building a CleanRepository repeats on each call unless its provider caches.
    return provideAuthDelegate(module, (AppRouter) routerProvider.get(), (CleanRepository) cleanRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static AuthNetworkModule_ProvideAuthDelegateFactory create(AuthNetworkModule module,
      Provider routerProvider, Provider cleanRepositoryProvider,
      Provider contextProvider) {
    return new AuthNetworkModule_ProvideAuthDelegateFactory(module, routerProvider, cleanRepositoryProvider, contextProvider);
  }

  public static AuthDelegate provideAuthDelegate(AuthNetworkModule module, AppRouter router,
      CleanRepository cleanRepository, Context context) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning.
    return (AuthDelegate) Preconditions.checkNotNullFromProvides(module.provideAuthDelegate(router, cleanRepository, context));
  }
}
