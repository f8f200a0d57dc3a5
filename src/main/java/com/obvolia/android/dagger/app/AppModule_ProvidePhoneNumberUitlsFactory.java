/*
 * Supplies a libphonenumber PhoneNumberUtil for injection by passing the Context from its provider
 * to AppModule.providePhoneNumberUitls through the static method, which rejects a null result.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class AppModule_ProvidePhoneNumberUitlsFactory
    implements Factory<PhoneNumberUtil> {
  private final AppModule module;

  /**
   * Resolved on every get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePhoneNumberUitlsFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    // The factory keeps no PhoneNumberUtil, so each call goes back to the module.
    return providePhoneNumberUitls(module, contextProvider.get());
  }

  public static AppModule_ProvidePhoneNumberUitlsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    // Stores the provider only.
    return new AppModule_ProvidePhoneNumberUitlsFactory(module, contextProvider);
  }

  /**
   * Static form for a ready Context. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static PhoneNumberUtil providePhoneNumberUitls(AppModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePhoneNumberUitls(context));
  }
}
