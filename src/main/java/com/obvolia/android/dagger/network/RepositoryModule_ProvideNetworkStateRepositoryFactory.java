/*
 * Supplies a SessionComponentProvider for Dagger by taking one ItemSource from its Provider and
 * passing it to RepositoryModule.provideNetworkStateRepository. The Provider is stored in the
 * constructor and read only when get() runs, so each call yields a fresh module result. A null
 * result fails with a NullPointerException in the static proxy.
 */
package com.obvolia.android.dagger.network;

import app.items.ItemSource;

import app.network.SessionComponentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideNetworkStateRepositoryFactory
    implements Factory<SessionComponentProvider> {
  private final RepositoryModule module;

  /**
   * Source of the ItemSource that becomes the module method's only argument.
   */
  private final Provider<ItemSource> networkStateProvider;

  public RepositoryModule_ProvideNetworkStateRepositoryFactory(
      RepositoryModule module, Provider<ItemSource> networkStateProvider) {
    this.module = module;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public SessionComponentProvider get() {
    return provideNetworkStateRepository(module, networkStateProvider.get());
  }

  public static RepositoryModule_ProvideNetworkStateRepositoryFactory create(
      RepositoryModule module, Provider<ItemSource> networkStateProvider) {
    return new RepositoryModule_ProvideNetworkStateRepositoryFactory(module, networkStateProvider);
  }

  /** Proxies {@link RepositoryModule#provideNetworkStateRepository(ItemSource)}. */
  public static SessionComponentProvider provideNetworkStateRepository(
      RepositoryModule instance, ItemSource networkState) {
    // The result goes through Preconditions.d and is cast to SessionComponentProvider.
    return (SessionComponentProvider) Preconditions.checkNotNullFromProvides(
        instance.provideNetworkStateRepository(networkState));
  }
}
