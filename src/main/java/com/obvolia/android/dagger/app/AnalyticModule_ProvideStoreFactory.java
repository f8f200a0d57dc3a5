/*
 * Supplies an AnalyticStore for injection from AnalyticModule.provideStore, given the
 * FirebaseAnalytics its provider returns; the static provideStore applies the null check.
 */
package com.obvolia.android.dagger.app;

import app.analytics.AnalyticStore;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AnalyticModule_ProvideStoreFactory implements Factory<AnalyticStore> {
  private final AnalyticModule module;

  /**
   * Read on every get(), not at construction.
   */
  private final Provider<FirebaseAnalytics> firebaseProvider;

  public AnalyticModule_ProvideStoreFactory(
      AnalyticModule module, Provider<FirebaseAnalytics> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public AnalyticStore get() {
    // No caching: each call reaches the provider and the module.
    return provideStore(module, firebaseProvider.get());
  }

  public static AnalyticModule_ProvideStoreFactory create(
      AnalyticModule module, Provider<FirebaseAnalytics> firebaseProvider) {
    // Equivalent to the constructor.
    return new AnalyticModule_ProvideStoreFactory(module, firebaseProvider);
  }

  /**
   * Static form for a ready FirebaseAnalytics. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AnalyticStore provideStore(AnalyticModule instance, FirebaseAnalytics firebase) {
    // A null from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStore(firebase));
  }
}
