package com.obvolia.android.dagger.app;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import logging.FbLogger;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces an FbLogger from SharedPreferences and Gson. Both providers are read in that order on
 * every get, and nothing is kept here.
 */
public final class AppModule_ProvideFirebaseLoggerFactory implements b_2<FbLogger> {
  private final AppModule module;

  private final a_2<SharedPreferences> prefsProvider;

  private final a_2<Gson> gsonProvider;

  public AppModule_ProvideFirebaseLoggerFactory(
      AppModule module, a_2<SharedPreferences> prefsProvider, a_2<Gson> gsonProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FbLogger get() {
    return provideFirebaseLogger(module, prefsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideFirebaseLoggerFactory create(
      AppModule module, a_2<SharedPreferences> prefsProvider, a_2<Gson> gsonProvider) {
    return new AppModule_ProvideFirebaseLoggerFactory(module, prefsProvider, gsonProvider);
  }

  /**
   * Static form for callers already holding prefs and gson. The result passes through d_2.d.
   */
  public static FbLogger provideFirebaseLogger(
      AppModule instance, SharedPreferences prefs, Gson gson) {
    return d_2.d(
        instance.provideFirebaseLogger(prefs, gson));
  }
}
