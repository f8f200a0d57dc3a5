package com.obvolia.android.dagger;

import analytics.events.AnalyticsVisitor;

import android.content.Context;

import app.settings.AuthStore;

import auth.AuthRepository;

import okhttp3.OkHttpClient;

import network.ServiceFactory;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces an AuthRepository through the module's provideIAuthRepository. Nothing is kept here, so
 * each get calls it again.
 */
public final class CommonAuthModule_ProvideIAuthRepositoryFactory
    implements b_2<AuthRepository> {
  private final CommonAuthModule module;

  private final a_2<AuthStore> authStoreProvider;

  /**
   * Named retrofit but typed ServiceFactory. The module receives it as a ServiceFactory.
   */
  private final a_2<ServiceFactory> retrofitProvider;

  private final a_2<OkHttpClient> clientProvider;

  /**
   * Named analyticsManager but typed AnalyticsVisitor.
   */
  private final a_2<AnalyticsVisitor> analyticsManagerProvider;

  private final a_2<Context> contextProvider;

  public CommonAuthModule_ProvideIAuthRepositoryFactory(
      CommonAuthModule module,
      a_2<AuthStore> authStoreProvider,
      a_2<ServiceFactory> retrofitProvider,
      a_2<OkHttpClient> clientProvider,
      a_2<AnalyticsVisitor> analyticsManagerProvider,
      a_2<Context> contextProvider) {
    this.module = module;
    this.authStoreProvider = authStoreProvider;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    return provideIAuthRepository(
        module,
        authStoreProvider.get(),
        retrofitProvider.get(),
        clientProvider.get(),
        analyticsManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Stores the providers only. None is read until get.
   */
  public static CommonAuthModule_ProvideIAuthRepositoryFactory create(
      CommonAuthModule module,
      a_2<AuthStore> authStoreProvider,
      a_2<ServiceFactory> retrofitProvider,
      a_2<OkHttpClient> clientProvider,
      a_2<AnalyticsVisitor> analyticsManagerProvider,
      a_2<Context> contextProvider) {
    return new CommonAuthModule_ProvideIAuthRepositoryFactory(
        module,
        authStoreProvider,
        retrofitProvider,
        clientProvider,
        analyticsManagerProvider,
        contextProvider);
  }

  /**
   * Usable without a factory instance when the five values are at hand. The result passes through
   * d_2.d.
   */
  public static AuthRepository provideIAuthRepository(
      CommonAuthModule instance,
      AuthStore authStore,
      ServiceFactory retrofit,
      OkHttpClient client,
      AnalyticsVisitor analyticsManager,
      Context context) {
    return d_2.d(
        instance.provideIAuthRepository(authStore, retrofit, client, analyticsManager, context));
  }
}
