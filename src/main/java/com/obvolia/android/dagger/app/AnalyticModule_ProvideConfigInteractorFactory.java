package com.obvolia.android.dagger.app;

import app.remoteconfig.ConfigInteractor;

import app.settings.AppSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces a ConfigInteractor from a FirebaseRemoteConfig and AppSettings. Both providers are read
 * on every get, and nothing is cached here.
 */
public final class AnalyticModule_ProvideConfigInteractorFactory implements b_2<ConfigInteractor> {
  private final AnalyticModule module;

  private final a_2<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Named appSettingsStore but typed AppSettings.
   */
  private final a_2<AppSettings> appSettingsStoreProvider;

  public AnalyticModule_ProvideConfigInteractorFactory(
      AnalyticModule module,
      a_2<FirebaseRemoteConfig> remoteConfigProvider,
      a_2<AppSettings> appSettingsStoreProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
  }

  @Override
  public ConfigInteractor get() {
    return provideConfigInteractor(
        module, remoteConfigProvider.get(), appSettingsStoreProvider.get());
  }

  public static AnalyticModule_ProvideConfigInteractorFactory create(
      AnalyticModule module,
      a_2<FirebaseRemoteConfig> remoteConfigProvider,
      a_2<AppSettings> appSettingsStoreProvider) {
    return new AnalyticModule_ProvideConfigInteractorFactory(
        module, remoteConfigProvider, appSettingsStoreProvider);
  }

  /**
   * Usable without a factory instance. The module result passes through d_2.d.
   */
  public static ConfigInteractor provideConfigInteractor(
      AnalyticModule instance,
      FirebaseRemoteConfig remoteConfig,
      AppSettings appSettingsStore) {
    return d_2.d(
        instance.provideConfigInteractor(remoteConfig, appSettingsStore));
  }
}
