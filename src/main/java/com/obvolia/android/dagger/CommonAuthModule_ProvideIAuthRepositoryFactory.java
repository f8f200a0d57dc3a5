/*
 * Supplies an AuthRepository for injection. It collects an AuthStore, Retrofit, OkHttpClient,
 * AnalyticsVisitor and Context from providers and passes them to
 * CommonAuthModule.provideIAuthRepository. get() resolves the providers on each call and routes
 * through the static provideIAuthRepository, where the null check on the module's result happens.
 */
package com.obvolia.android.dagger;

import analytics.events.AnalyticsVisitor;

import android.content.Context;

import app.settings.AuthStore;

import auth.AuthRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CommonAuthModule_ProvideIAuthRepositoryFactory
    implements Factory<AuthRepository> {
  private final CommonAuthModule module;

  /**
   * Source of the AuthStore passed first to the module.
   */
  private final Provider<AuthStore> authStoreProvider;

  /**
   * Retrofit and OkHttpClient come from separate providers and are passed second and third.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Holds an AnalyticsVisitor, passed fourth to the module.
   */
  private final Provider<AnalyticsVisitor> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  public CommonAuthModule_ProvideIAuthRepositoryFactory(
      CommonAuthModule module,
      Provider<AuthStore> authStoreProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<AnalyticsVisitor> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.authStoreProvider = authStoreProvider;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Each provider is read here on every call, in the order the module parameters take; the
    // constructor only stores them.
    return provideIAuthRepository(
        module,
        authStoreProvider.get(),
        retrofitProvider.get(),
        clientProvider.get(),
        analyticsManagerProvider.get(),
        contextProvider.get());
  }

  public static CommonAuthModule_ProvideIAuthRepositoryFactory create(
      CommonAuthModule module,
      Provider<AuthStore> authStoreProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<AnalyticsVisitor> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    // Stores the providers without calling them, like the constructor.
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
   * Preconditions.checkNotNullFromProvides.
   */
  public static AuthRepository provideIAuthRepository(
      CommonAuthModule instance,
      AuthStore authStore,
      Retrofit retrofit,
      OkHttpClient client,
      AnalyticsVisitor analyticsManager,
      Context context) {
    // A null from the module becomes a NullPointerException here instead of an injected null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideIAuthRepository(authStore, retrofit, client, analyticsManager, context));
  }
}
