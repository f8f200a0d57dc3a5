/*
 * Supplies the AnalyticsVisitor binding by feeding the FirebaseAnalytics from its provider into
 * AnalyticModule.provideManager through the static method, which rejects null.
 */
package com.obvolia.android.dagger.app;

import analytics.events.AnalyticsVisitor;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AnalyticModule_ProvideManagerFactory implements Factory<AnalyticsVisitor> {
  private final AnalyticModule module;

  /**
   * Provider of the FirebaseAnalytics handed to the module; it is read on each get().
   */
  private final Provider<FirebaseAnalytics> firebaseProvider;

  public AnalyticModule_ProvideManagerFactory(
      AnalyticModule module, Provider<FirebaseAnalytics> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public AnalyticsVisitor get() {
    // Nothing is cached, so each call asks the provider and the module again.
    return provideManager(module, firebaseProvider.get());
  }

  public static AnalyticModule_ProvideManagerFactory create(
      AnalyticModule module, Provider<FirebaseAnalytics> firebaseProvider) {
    // Stores the provider without calling it.
    return new AnalyticModule_ProvideManagerFactory(module, firebaseProvider);
  }

  /**
   * Static form for callers holding a FirebaseAnalytics. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AnalyticsVisitor provideManager(AnalyticModule instance,
      FirebaseAnalytics firebase) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideManager(firebase));
  }
}
