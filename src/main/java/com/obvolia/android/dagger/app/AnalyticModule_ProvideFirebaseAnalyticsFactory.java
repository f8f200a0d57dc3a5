package com.obvolia.android.dagger.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces FirebaseAnalytics from a Context. Each get reads contextProvider and runs the module
 * method again.
 */
public final class AnalyticModule_ProvideFirebaseAnalyticsFactory implements b_2<FirebaseAnalytics> {
  private final AnalyticModule module;

  private final a_2<Context> contextProvider;

  public AnalyticModule_ProvideFirebaseAnalyticsFactory(
      AnalyticModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticModule_ProvideFirebaseAnalyticsFactory create(
      AnalyticModule module, a_2<Context> contextProvider) {
    return new AnalyticModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. The result passes through d_2.d.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticModule instance,
      Context context) {
    return d_2.d(
        instance.provideFirebaseAnalytics(context));
  }
}
