/*
 * Supplies a ResourceManager for injection by passing the Context from its provider to
 * AppModule.provideResourceManager through the static method, which rejects a null result.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;

import app.resources.ResourceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideResourceManagerFactory implements Factory<ResourceManager> {
  private final AppModule module;

  /**
   * Read on every get(), never in the constructor.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourceManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    // No instance is kept here; each call reaches the provider and the module again.
    return provideResourceManager(module, contextProvider.get());
  }

  public static AppModule_ProvideResourceManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceManagerFactory(module, contextProvider);
  }

  /**
   * Static form for callers already holding a Context. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ResourceManager provideResourceManager(AppModule instance, Context context) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideResourceManager(context));
  }
}
