/*
 * Supplies an FbLogger for injection. It resolves SharedPreferences and Gson from their providers
 * and passes both to AppModule.provideFirebaseLogger through the static provideFirebaseLogger,
 * which rejects a null result.
 */
package com.obvolia.android.dagger.app;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import logging.FbLogger;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseLoggerFactory implements Factory<FbLogger> {
  private final AppModule module;

  /**
   * Provider of the SharedPreferences passed first.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideFirebaseLoggerFactory(
      AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FbLogger get() {
    // Preferences are resolved before Gson on each call; the factory keeps no result between
    // calls.
    return provideFirebaseLogger(module, prefsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideFirebaseLoggerFactory create(
      AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    // Stores both providers without calling them.
    return new AppModule_ProvideFirebaseLoggerFactory(module, prefsProvider, gsonProvider);
  }

  /**
   * Static form for callers already holding prefs and gson. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static FbLogger provideFirebaseLogger(
      AppModule instance, SharedPreferences prefs, Gson gson) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFirebaseLogger(prefs, gson));
  }
}
