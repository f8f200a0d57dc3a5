package com.obvolia.android.dagger.app;

import android.content.Context;

import uv.b_2;

import uv.d_2;

/**
 * Takes no provider. The Context comes from the module alone, through provideContext, on every
 * get.
 */
public final class AppModule_ProvideContextFactory implements b_2<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return d_2.d(
        instance.provideContext());
  }
}
