package com.obvolia.android.dagger.app;

import android.content.Context;
import android.content.SharedPreferences;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces SharedPreferences from a Context. Each get reads contextProvider and calls
 * provideSharedPrefs again.
 */
public final class AppModule_ProvideSharedPrefsFactory implements b_2<SharedPreferences> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public AppModule_ProvideSharedPrefsFactory(
      AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPrefsFactory create(
      AppModule module, a_2<Context> contextProvider) {
    return new AppModule_ProvideSharedPrefsFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. The result passes through d_2.d.
   */
  public static SharedPreferences provideSharedPrefs(AppModule instance, Context context) {
    return d_2.d(
        instance.provideSharedPrefs(context));
  }
}
