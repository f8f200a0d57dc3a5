/*
 * Supplies SharedPreferences for injection by passing the Context from its provider to
 * AppModule.provideSharedPrefs through the static method, which rejects a null result.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * Resolved on each get(), not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPrefsFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached, so every call asks the provider and the module again.
    return provideSharedPrefs(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPrefsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    // Same as the constructor.
    return new AppModule_ProvideSharedPrefsFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static SharedPreferences provideSharedPrefs(AppModule instance, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSharedPrefs(context));
  }
}
