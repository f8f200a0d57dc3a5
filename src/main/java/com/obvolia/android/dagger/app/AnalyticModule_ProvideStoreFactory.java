package com.obvolia.android.dagger.app;

import app.analytics.AnalyticStore;

import com.google.firebase.analytics.FirebaseAnalytics;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Takes the same FirebaseAnalytics input as the manager factory. Each get reads firebaseProvider
 * and calls provideStore anew.
 */
public final class AnalyticModule_ProvideStoreFactory implements b_2<AnalyticStore> {
  private final AnalyticModule module;

  private final a_2<FirebaseAnalytics> firebaseProvider;

  public AnalyticModule_ProvideStoreFactory(
      AnalyticModule module, a_2<FirebaseAnalytics> firebaseProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public AnalyticStore get() {
    return provideStore(module, firebaseProvider.get());
  }

  public static AnalyticModule_ProvideStoreFactory create(
      AnalyticModule module, a_2<FirebaseAnalytics> firebaseProvider) {
    return new AnalyticModule_ProvideStoreFactory(module, firebaseProvider);
  }

  /**
   * Static form for a ready FirebaseAnalytics. The result passes through d_2.d.
   */
  public static AnalyticStore provideStore(AnalyticModule instance, FirebaseAnalytics firebase) {
    return d_2.d(
        instance.provideStore(firebase));
  }
}
