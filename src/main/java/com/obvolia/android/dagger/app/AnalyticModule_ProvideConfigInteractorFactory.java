/*
 * Supplies a ConfigInteractor for injection. get() pulls a FirebaseRemoteConfig and an AppSettings
 * from their providers and hands them to AnalyticModule.provideConfigInteractor through the static
 * method of the same name, which rejects a null result.
 */
package com.obvolia.android.dagger.app;

import app.remoteconfig.ConfigInteractor;

import app.settings.AppSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AnalyticModule_ProvideConfigInteractorFactory implements Factory<ConfigInteractor> {
  private final AnalyticModule module;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Holds AppSettings, which is passed second to the module.
   */
  private final Provider<AppSettings> appSettingsStoreProvider;

  public AnalyticModule_ProvideConfigInteractorFactory(
      AnalyticModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AppSettings> appSettingsStoreProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
  }

  @Override
  public ConfigInteractor get() {
    // Both providers are resolved on every call, remote config first; nothing is cached in this
    // factory.
    return provideConfigInteractor(
        module, remoteConfigProvider.get(), appSettingsStoreProvider.get());
  }

  public static AnalyticModule_ProvideConfigInteractorFactory create(
      AnalyticModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AppSettings> appSettingsStoreProvider) {
    // Only stores the module and providers.
    return new AnalyticModule_ProvideConfigInteractorFactory(
        module, remoteConfigProvider, appSettingsStoreProvider);
  }

  /**
   * Usable without a factory instance. The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ConfigInteractor provideConfigInteractor(
      AnalyticModule instance,
      FirebaseRemoteConfig remoteConfig,
      AppSettings appSettingsStore) {
    // A null from the module throws a NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(
        instance.provideConfigInteractor(remoteConfig, appSettingsStore));
  }
}
