/*
 * Supplies FirebaseRemoteConfig for injection straight from AnalyticModule.provideFirebaseConfig,
 * which takes no dependencies, with a null check on the result.
 */
package com.obvolia.android.dagger.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AnalyticModule_ProvideFirebaseConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final AnalyticModule module;

  public AnalyticModule_ProvideFirebaseConfigFactory(AnalyticModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Calls the module afresh on each get(); this factory stores nothing but the module.
    return provideFirebaseConfig(module);
  }

  public static AnalyticModule_ProvideFirebaseConfigFactory create(AnalyticModule module) {
    return new AnalyticModule_ProvideFirebaseConfigFactory(module);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static FirebaseRemoteConfig provideFirebaseConfig(AnalyticModule instance) {
    // A null return throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFirebaseConfig());
  }
}
