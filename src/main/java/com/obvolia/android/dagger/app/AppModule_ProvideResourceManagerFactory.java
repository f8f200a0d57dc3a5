package com.obvolia.android.dagger.app;

import android.content.Context;

import resources.ResourceManager;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces a ResourceManager from a Context. Each get reads contextProvider and calls
 * provideResourceManager.
 */
public final class AppModule_ProvideResourceManagerFactory implements b_2<ResourceManager> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public AppModule_ProvideResourceManagerFactory(
      AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    return provideResourceManager(module, contextProvider.get());
  }

  public static AppModule_ProvideResourceManagerFactory create(
      AppModule module, a_2<Context> contextProvider) {
    return new AppModule_ProvideResourceManagerFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. The result passes through d_2.d.
   */
  public static ResourceManager provideResourceManager(AppModule instance, Context context) {
    return d_2.d(
        instance.provideResourceManager(context));
  }
}
