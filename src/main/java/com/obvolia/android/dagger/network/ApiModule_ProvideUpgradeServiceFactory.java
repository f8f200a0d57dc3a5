/*
 * Supplies the PaymentApi returned by ApiModule.provideUpgradeService for a Retrofit. The factory
 * stores the module and a Retrofit Provider and does its work only in get(), which resolves the
 * Retrofit and delegates to the static method.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.PaymentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideUpgradeServiceFactory implements Factory<PaymentApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUpgradeServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    // Nothing is memoized, so each request yields whatever the module returns for the Retrofit
    // obtained at that moment.
    return provideUpgradeService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUpgradeServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUpgradeServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that skips the factory object; result passes through Preconditions.d.
   */
  public static PaymentApi provideUpgradeService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpgradeService(retrofit));
  }
}
