/*
 * Supplies FirebaseAnalytics for injection by passing a Context from its provider to
 * AnalyticModule.provideFirebaseAnalytics through the static method, which rejects null.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AnalyticModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticModule module;

  /**
   * Resolved on every get(), never in the constructor.
   */
  private final Provider<Context> contextProvider;

  public AnalyticModule_ProvideFirebaseAnalyticsFactory(
      AnalyticModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // One provider call per get(); the factory caches nothing between calls.
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticModule_ProvideFirebaseAnalyticsFactory create(
      AnalyticModule module, Provider<Context> contextProvider) {
    // Wraps the constructor; the Context provider is not called yet.
    return new AnalyticModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticModule instance,
      Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFirebaseAnalytics(context));
  }
}
