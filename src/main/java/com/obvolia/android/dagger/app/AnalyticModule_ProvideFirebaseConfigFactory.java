package com.obvolia.android.dagger.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import uv.b_2;

import uv.d_2;

/**
 * Needs no provider because the module method takes no arguments. Each get just calls it again.
 */
public final class AnalyticModule_ProvideFirebaseConfigFactory implements b_2<FirebaseRemoteConfig> {
  private final AnalyticModule module;

  public AnalyticModule_ProvideFirebaseConfigFactory(AnalyticModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseConfig(module);
  }

  public static AnalyticModule_ProvideFirebaseConfigFactory create(AnalyticModule module) {
    return new AnalyticModule_ProvideFirebaseConfigFactory(module);
  }

  /**
   * The module result passes through d_2.d before being returned.
   */
  public static FirebaseRemoteConfig provideFirebaseConfig(AnalyticModule instance) {
    return d_2.d(
        instance.provideFirebaseConfig());
  }
}
