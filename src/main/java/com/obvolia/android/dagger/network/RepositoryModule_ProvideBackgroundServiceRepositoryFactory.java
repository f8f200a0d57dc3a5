/*
 * Provides the MessageActions that RepositoryModule.provideBackgroundServiceRepository builds from
 * a ServiceProvider. The constructor or create() stores the module and a Provider for the
 * ServiceProvider. get() resolves that Provider and delegates to the static method, so a
 * ServiceProvider is requested only when MessageActions is.
 */
package com.obvolia.android.dagger.network;

import background.ServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.messaging.MessageActions;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideBackgroundServiceRepositoryFactory implements Factory<MessageActions> {
  private final RepositoryModule module;

  /**
   * Kept as a Provider so that no ServiceProvider is obtained until get() runs; a null here is not
   * checked and fails only then.
   */
  private final Provider<ServiceProvider> backgroundServiceProvider;

  public RepositoryModule_ProvideBackgroundServiceRepositoryFactory(
      RepositoryModule module,
      Provider<ServiceProvider> backgroundServiceProvider) {
    this.module = module;
    this.backgroundServiceProvider = backgroundServiceProvider;
  }

  @Override
  public MessageActions get() {
    return provideBackgroundServiceRepository(module, backgroundServiceProvider.get());
  }

  public static RepositoryModule_ProvideBackgroundServiceRepositoryFactory create(
      RepositoryModule module,
      Provider<ServiceProvider> backgroundServiceProvider) {
    return new RepositoryModule_ProvideBackgroundServiceRepositoryFactory(module, backgroundServiceProvider);
  }

  /**
   * Called with the resolved ServiceProvider; nothing is cached, so each call asks the module
   * again, and the result passes through Preconditions.d.
   */
  public static MessageActions provideBackgroundServiceRepository(RepositoryModule instance,
      ServiceProvider backgroundService) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundServiceRepository(backgroundService));
  }
}
