package com.obvolia.android.dagger.app;

import analytics.events.AnalyticsVisitor;

import com.google.firebase.analytics.FirebaseAnalytics;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces an AnalyticsVisitor from FirebaseAnalytics. Nothing is cached, so each get reads
 * firebaseProvider and calls provideManager again.
 */
public final class AnalyticModule_ProvideManagerFactory implements b_2<AnalyticsVisitor> {
  private final AnalyticModule module;

  private final a_2<FirebaseAnalytics> firebaseProvider;

  public AnalyticModule_ProvideManagerFactory(
      AnalyticModule module, a_2<FirebaseAnalytics> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public AnalyticsVisitor get() {
    return provideManager(module, firebaseProvider.get());
  }

  public static AnalyticModule_ProvideManagerFactory create(
      AnalyticModule module, a_2<FirebaseAnalytics> firebaseProvider) {
    return new AnalyticModule_ProvideManagerFactory(module, firebaseProvider);
  }

  /**
   * Static form for callers holding a FirebaseAnalytics. The result passes through d_2.d.
   */
  public static AnalyticsVisitor provideManager(AnalyticModule instance,
      FirebaseAnalytics firebase) {
    return d_2.d(
        instance.provideManager(firebase));
  }
}
