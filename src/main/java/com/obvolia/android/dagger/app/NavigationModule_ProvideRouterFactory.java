/*
 * Supplies the AppRouter by calling NavigationModule.provideRouter on each get(). Only the module
 * reference is stored.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation2.AppRouter;

public final class NavigationModule_ProvideRouterFactory implements Factory<AppRouter> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public AppRouter get() {
    return provideRouter(module);
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }

  public static AppRouter provideRouter(NavigationModule module) {
    // checkNotNullFromProvides rejects a null router with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRouter());
  }
}
