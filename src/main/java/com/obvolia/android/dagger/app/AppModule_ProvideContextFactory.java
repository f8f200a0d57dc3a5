/*
 * Supplies the Context binding by asking AppModule.provideContext on each get() and rejecting a
 * null result.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No dependencies, so only the module is held.
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideContext());
  }
}
