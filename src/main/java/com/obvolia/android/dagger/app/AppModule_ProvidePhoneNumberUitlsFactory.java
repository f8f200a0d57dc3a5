package com.obvolia.android.dagger.app;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * The type argument is fully qualified because the simple name b_2 already refers to the imported
 * uv.b_2.
 */
public final class AppModule_ProvidePhoneNumberUitlsFactory
    implements Factory<io.michaelrocks.libphonenumber.android.PhoneNumberUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePhoneNumberUitlsFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public io.michaelrocks.libphonenumber.android.PhoneNumberUtil get() {
    return providePhoneNumberUitls(module, contextProvider.get());
  }

  public static AppModule_ProvidePhoneNumberUitlsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePhoneNumberUitlsFactory(module, contextProvider);
  }

  /**
   * Static form for a ready Context. The result passes through d_2.d.
   */
  public static io.michaelrocks.libphonenumber.android.PhoneNumberUtil providePhoneNumberUitls(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePhoneNumberUitls(context));
  }
}
